package za.co.calvozo.journeyorganizer.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the long text as edited, so leaving by the home button asks before discarding it.
 */
class TextChangeWatcher implements TextWatcher {
    final LongSummaryTextActivity activity;

    TextChangeWatcher(LongSummaryTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.textChanged = true;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
