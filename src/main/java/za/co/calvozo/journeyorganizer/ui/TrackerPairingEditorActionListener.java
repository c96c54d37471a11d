/*
 * Editor action listener on the tracker name field that forwards each action to
 * TrackerPairingDetailActivity.onEditorActionKey and returns its boolean, so the activity decides
 * whether the event counts as handled.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class TrackerPairingEditorActionListener implements TextView.OnEditorActionListener {

    final TrackerPairingDetailActivity_Unbinder holder;
    final TrackerPairingDetailActivity activity;

    TrackerPairingEditorActionListener(TrackerPairingDetailActivity_Unbinder holder, TrackerPairingDetailActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return activity.onEditorActionKey(view, actionId, event);
    }
}
