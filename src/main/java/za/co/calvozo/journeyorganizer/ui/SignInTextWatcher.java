/*
 * Text watcher that reports every text change to SignInActivity.onTextChanged with the new
 * character sequence; the before and after hooks do nothing.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.text.Editable;
import android.text.TextWatcher;

class SignInTextWatcher implements TextWatcher {

    final SignInActivityBinding holder;
    final SignInActivity activity;

    SignInTextWatcher(SignInActivityBinding holder, SignInActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Only the full sequence is passed on; start, before and count are dropped, so the
        // activity cannot tell which part changed.
        activity.onTextChanged(sequence);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
