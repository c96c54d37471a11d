/*
 * Exposes methods that page script in a WebView calls through @JavascriptInterface, and turns
 * their string arguments into Android actions. Those actions are a toast, a status-bar
 * notification, a PNG written from a data URL, and fence or path JSON passed on to one registered
 * listener. Fence, path and split calls parse their argument with JSONObject and forward the
 * result. The picture call needs setFileName to have run first, and records a write in a flag the
 * host reads through isImageSaved. WebView invokes these methods on its own background thread, so
 * listener callbacks run on that thread and not on the UI thread.
 */
package za.co.calvozo.journeyorganizer.js;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import java.io.ByteArrayInputStream;

import org.json.JSONException;
import org.json.JSONObject;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.ui.MapViewActivity;
import za.co.calvozo.journeyorganizer.utils.IOUtils;

public class JSBridgeObject {

    private Context context;
    /**
     * Target path for the next PNG; null or empty makes picture skip the write.
     */
    private String fileName;
    /**
     * Set to true after a write and never reset in this class, so once true it stays true for the
     * life of this object.
     */
    private boolean imageSaved;

    /**
     * Only one listener is held, and setting another replaces it; while it is null, each bridge
     * call still parses its input but forwards nothing.
     */
    private JSBridgeObjectListener customListener = null;

    /**
     * Each JSON callback receives null when the script's string was not valid JSON.
     */
    public interface JSBridgeObjectListener {
        void onPictureSaved(String filePath);
        void onPictureError();
        void onFenceCategorized(JSONObject fence);
        void onPathCategorized(JSONObject fence);
        void onFenceCreated(JSONObject fence);
        void onFenceResized(JSONObject fence);
        void onSplit(JSONObject fence);
    }

    public JSBridgeObject(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void categorizeFence(String jsonFence) {
        JSONObject jObject = null;
        // A parse failure only prints the stack trace and leaves jObject null, so the listener
        // still runs and receives null.
        try {
            jObject = new JSONObject(jsonFence);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(customListener != null)
            customListener.onFenceCategorized(jObject);
    }

    @JavascriptInterface
    public void categorizePath(String jsonPath) {
        JSONObject jObject = null;
        // Same rule as categorizeFence: invalid JSON reaches the listener as null.
        try {
            jObject = new JSONObject(jsonPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(customListener != null)
            customListener.onPathCategorized(jObject);
    }

    @JavascriptInterface
    public void createFence(String jsonFence) {
        JSONObject jObject = null;
        // Invalid JSON reaches the listener as null.
        try {
            jObject = new JSONObject(jsonFence);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(customListener != null)
            customListener.onFenceCreated(jObject);
    }

    @JavascriptInterface
    public void split(String jsonFence) {
        JSONObject jObject = null;
        // Invalid JSON reaches the listener as null.
        try {
            jObject = new JSONObject(jsonFence);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(customListener != null)
            customListener.onSplit(jObject);
    }

    @JavascriptInterface
    public void showNotification(String message) {
        // Tapping the notification opens MapViewActivity with EXTRA_FROM_NOTIFICATION set to true,
        // placed on top of that activity's declared parent stack.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.ble_pin);
        builder.setContentTitle(context.getString(R.string.notification_title));
        builder.setContentText(message);
        builder.setAutoCancel(true);

        // Creates an Intent for the Activity
        Intent notifyIntent =
                new Intent(context, MapViewActivity.class);
        notifyIntent.putExtra("EXTRA_FROM_NOTIFICATION", true);
        // Creates the PendingIntent
        TaskStackBuilder stackBuilder =
                TaskStackBuilder.create(
                        context);

        //Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(MapViewActivity.class);

        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(notifyIntent);
        // Request code 0 together with FLAG_UPDATE_CURRENT means repeated calls reuse one
        // PendingIntent and overwrite its extras.
        PendingIntent notifyPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        builder.setContentIntent(notifyPendingIntent);
        // Gets an instance of the NotificationManager service
        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Fixed id -1 means each new message replaces the last notification from this method
        // rather than adding another.
        mNotifyMgr.notify(-1, builder.build());
    }

    @JavascriptInterface
    public void picture(String data) {
        // Expects a data URL such as data:image/png;base64,...: the text between the first ':' and
        // the first ';' is image/png; a string with no ';' makes substring throw.
        String mimeType = data.substring(data.indexOf(":")+1, data.indexOf(";"));

        if(mimeType.equals("image/png")) {
            // Everything after the first comma is the base64 payload, decoded with Base64.DEFAULT
            // into an in-memory stream.
            String pureBase64Encoded = data.substring(data.indexOf(",")+1);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(Base64.decode(pureBase64Encoded.getBytes(), Base64.DEFAULT));

            // Without a file name the decoded bytes are dropped and imageSaved keeps its previous
            // value.
            if(!TextUtils.isEmpty(fileName)) {
                IOUtils.writeThumbnailOrReport(true, inputStream, fileName, context);
                imageSaved = true;
            }
        }

        // The listener is called on every picture call, whatever the MIME type and whether a write
        // happened, and receives fileName, which may be null.
        if(customListener != null)
            customListener.onPictureSaved(fileName);
    }
    @JavascriptInterface
    public void pictureError() {
        if(customListener != null)
            customListener.onPictureError();
    }

    @JavascriptInterface
    public void resizeFence(String jsonFence) {
        // Invalid JSON reaches the listener as null.
        JSONObject jObject = null;
        try {
            jObject = new JSONObject(jsonFence);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(customListener != null)
            customListener.onFenceResized(jObject);
    }

    /**
     * Must be called before picture for an image to be written.
     */
    public void setFileName(String path) {
        fileName = path;
    }
    public void setCustomObjectListener(JSBridgeObjectListener listener) {
        customListener = listener;
    }

    public boolean isImageSaved() {
        return imageSaved;
    }
}
