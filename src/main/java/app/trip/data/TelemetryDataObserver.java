/*
 * Watches content changes and, on every change notification, logs the event to two loggers and
 * calls SyncHelper.enableSync with the stored context.
 */
package app.trip.data;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import za.co.calvozo.journeyorganizer.utils.SyncHelper;

public class TelemetryDataObserver extends ContentObserver {
    Context context;

    public TelemetryDataObserver(Context context, Handler handle) {
        super(handle);
        this.context = context;
        timber.log.Timber.d("new TelemetryDataObserver");
    }

    @Override
    public void onChange(boolean selfChange) {
		// Delegates to the two-argument form with a null Uri, so both callbacks share one path.
		// The Uri is never read.
		this.onChange(selfChange, null);
	}

	@Override
	public void onChange(boolean selfChange, Uri uri) {
		timber.log.Timber.d(org.joda.time.DateTime.now() + "TelemetryDataObserver onChange SyncUtils.TriggerDelayedRefresh");
		com.elvishew.xlog.XLog.d(org.joda.time.DateTime.now() + " TelemetryDataObserver onChange SyncUtils.TriggerDelayedRefresh");
		SyncHelper.enableSync(context);

	}
}
