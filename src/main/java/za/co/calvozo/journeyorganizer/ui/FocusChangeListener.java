/*
 * Listens for focus changes on a view of LongSummaryTextActivity; on loss of focus it gets the
 * InputMethodManager from the activity and hides the keyboard attached to that view's window
 * token.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard when the long text field loses focus.
 */
class FocusChangeListener implements View.OnFocusChangeListener {
    final LongSummaryTextActivity activity;

    FocusChangeListener(LongSummaryTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus does nothing, so the keyboard only closes when focus leaves.
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
