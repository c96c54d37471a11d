/*
 * Drives the geofence screens in Robolectric against a local REST server, using the host, api, db
 * and app fields and the Result/await helpers from the base class. Each test creates its geofence
 * through the API and then shapes what is stored on the phone: it deletes the local row so a
 * screen must download it, or fetches it back so the detail screen finds it. It then clicks rows,
 * menu items and dialog buttons. It polls the host or the main looper until background work lands,
 * and checks the adapter, the local database and a fresh fetch from the server.
 */
package za.co.calvozo.journeyorganizer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.db.gen.DBGeofence;
import za.co.calvozo.journeyorganizer.js.JSBridgeObject;
import za.co.calvozo.journeyorganizer.services.BackgroundJobsTest;
import za.co.calvozo.journeyorganizer.services.MapImageService;

/** Geofence list, detail/edit and the business place-type picker, against the replacement REST server. */
@RunWith(RobolectricTestRunner.class)
public class GeofencesScreensTest extends VehicleGeofenceScreens {

    /** A geofence made on the server (100 m radius) that this phone has not stored yet. */
    String serverGeofence() {
        // The server keeps the geofence, and deleting the local row leaves the phone without it,
        // so whichever screen opens next has to download it.
        Result made = new Result();
        api.addGeofence(100, -26.1, 28.0, made);
        String id = ((DBGeofence) await(made)).getGeofenceId();
        db.deleteGeofence(id);
        return id;
    }

    /**
     * Fetches every geofence into the local database and reads this one back by id; the delete
     * test expects null here once the server has dropped it.
     */
    DBGeofence fromServer(String id) {
        Result fetched = new Result();
        api.fetchGeofences(fetched);
        await(fetched);
        return db.getGeofenceById(id);
    }

    /**
     * The wait for exactly one row means the caller must have made exactly one geofence. Measuring
     * and laying out the RecyclerView is what makes it bind view holders, so
     * findViewHolderForAdapterPosition(0) has a row to return.
     */
    GeofencesActivity list() {
        GeofencesActivity list = (GeofencesActivity) host.start(new Intent(app, GeofencesActivity.class));
        host.await(() -> list.adapter.getItemCount() == 1);
        RecyclerView rows = list.findViewById(R.id.geofences_item_list);
        // Both measure specs of 0 are UNSPECIFIED with size 0, so the list measures to its
        // content.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void geofenceMadeOnServerAppearsInListWithThumbnailAndOpens() {
        String id = serverGeofence();
        GeofencesActivity list = list();
        // no thumbs/<id>.png yet: the map image service is asked to draw one
        host.await(() -> {
            // peekNextStartedService does not consume the intent, so the getNextStartedService
            // call below still receives this same intent.
            Intent service = shadowOf(app).peekNextStartedService();
            return service != null && id.equals(service.getStringExtra("tripId")) && service.getBooleanExtra("isGeofence", false);
        });
        // Builds the service from the intent the list started and runs one start command with
        // start id 1, as the system would.
        MapImageService maps = Robolectric.buildService(MapImageService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1).get();
        host.settle();
        // Robolectric's WebView loads no page, so the test fires onPageFinished itself and then
        // calls the bridge's picture callback with a PNG data URL, as the map page would.
        WebView web = ReflectionHelpers.getField(maps, "webView");
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        ((JSBridgeObject) shadowOf(web).getJavascriptInterface("JSBridge")).picture("data:image/png;base64," + BackgroundJobsTest.PNG);
        host.settle();
        // Reads the adapter's private list by reflection; a thumbnail timestamp on its first
        // geofence shows that the written image reached the row the list holds.
        assertNotNull(((java.util.List<DBGeofence>) ReflectionHelpers.getField(list.adapter, "geofences")).get(0).getThumbnailUpdatedAt());
        // the row shows the written file, loaded by Glide, in place of the placeholder
        RecyclerView rows = list.findViewById(R.id.geofences_item_list);
        // Uses await rather than an assert because the Glide load completes later, after one or
        // more looper turns.
        host.await(() -> ((ImageView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.geofence_map_webview)).getDrawable() instanceof GlideBitmapDrawable);

        ((RecyclerView) list.findViewById(R.id.geofences_item_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        host.settle();
        // Tapping the row opens the detail screen for that geofence's id.
        assertEquals(id, ((GeofencesDetailActivity) host.top()).geofenceId);
    }

    @Test
    public void newRadiusNameAndCategorySavedFromDetailReachTheServer() {
        String id = serverGeofence();
        // Storing the geofence locally first lets the detail screen find it by the GEOFENCE_ID
        // extra.
        fromServer(id);
        GeofencesDetailActivity detail = (GeofencesDetailActivity) host.start(
                new Intent(app, GeofencesDetailActivity.class).putExtra("GEOFENCE_ID", id));
        JSBridgeObject bridge = ReflectionHelpers.getField(detail, "jsBridge");
        // A radius of 250 is shown as a diameter, 2 × 250 = "500m"; idling the looper for a second
        // runs the UI update that the bridge call posts.
        bridge.resizeFence("{\"fenceId\":\"" + id + "\",\"latLng\":{\"lat\":-26.2,\"lng\":28.1},\"radius\":250}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("500m", detail.geofenceDiameter.getText().toString());
        detail.geofenceNameEdit.setText("Office");
        // Choosing business is what sets category 2, which is checked on the server copy below.
        detail.findViewById(R.id.button_business).performClick();
        shadowOf(detail).clickMenuItem(R.id.action_save);
        // saved: the thumbnail of the saved geofence is redrawn
        host.await(() -> shadowOf(app).peekNextStartedService() != null);

        // Fetching from the server, rather than reading the local row, proves that radius, alias
        // and category were sent and not only saved on the phone.
        DBGeofence saved = fromServer(id);
        assertEquals(250, saved.getRadius().intValue());
        assertEquals("Office", saved.getAlias());
        assertEquals(2, saved.getCategory().intValue());
    }

    @Test
    public void deleteRemovesGeofenceFromListAndServer() {
        String id = serverGeofence();
        GeofencesActivity list = list();
        ((RecyclerView) list.findViewById(R.id.geofences_item_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        host.settle();
        shadowOf(host.top()).clickMenuItem(R.id.action_remove);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.await(() -> host.top() == list);
        assertEquals(0, list.adapter.getItemCount());
        // the instructions, hidden while the list had a row, show again
        assertEquals(View.VISIBLE, list.findViewById(R.id.stub_no_geofences_inflated).getVisibility());
        assertNull(fromServer(id));
    }

    @Test
    public void syncAdapterStoresTheDownloadedGeofences() {
        String id = serverGeofence();
        // The second constructor argument is the auto-initialize flag of Android's sync adapter
        // base class.
        app.journey.list.JourneySyncAdapter sync = new app.journey.list.JourneySyncAdapter(app, true);
        // Calls the private download step on its own by reflection, and then waits for its
        // isDownloading flag to clear.
        ReflectionHelpers.callInstanceMethod(sync, "downloadGeofences");
        host.await(() -> !(Boolean) ReflectionHelpers.getField(sync, "isDownloading"));
        assertNotNull(db.getGeofenceById(id));
    }

    @Test
    public void businessPlaceTypePickerReturnsTheTappedType() {
        BusinessGeofenceActivity picker = Robolectric.setupActivity(BusinessGeofenceActivity.class);
        // Tapping this entry's title finishes the picker with RESULT_OK and a TYPE extra of 1.
        picker.serviceLayout.tvTitle.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("TYPE", -1));
    }

    @Test
    public void bluetoothPromptTurnsTheReminderOff() {
        BLENotificationActivity prompt = Robolectric.setupActivity(BLENotificationActivity.class);
        prompt.bluetoothButton.performClick();
        host.settle();
        // The button does not change a setting directly; it starts a service with a dismiss action
        // and a false notifications-enabled extra, and then the prompt finishes.
        Intent dismiss = shadowOf(app).getNextStartedService();
        assertEquals("za.co.calvozo.journeyorganizer.ACTION_DISMISS", dismiss.getAction());
        assertEquals(Boolean.FALSE, dismiss.getExtras().get("za.co.calvozo.journeyorganizer.EXTRA_NOTIFICATIONS_ENABLED"));
        assertTrue(prompt.isFinishing());
    }
}
