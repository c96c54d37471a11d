/*
 * A Runnable that deletes one named file from the thumbs folder under the app's files directory.
 * IOUtils.deleteThumbnailAsync hands it to AsyncTask.execute so the disk work stays off the
 * calling thread.
 */
package za.co.calvozo.journeyorganizer.utils;

import android.content.Context;

import java.io.File;

final class ThumbnailDeleteTask implements Runnable {
    final Context context;
    final String fileName;

    ThumbnailDeleteTask(Context context, String name) {
        this.context = context;
        this.fileName = name;
    }

    @Override
    public void run() {
        String pathDir = this.context.getFilesDir().toString() + "/thumbs";
        File externalFile = new File(pathDir, this.fileName);
        // Each of the three outcomes (missing, not deleted, deleted) is logged twice, once with
        // the IOUtils prefix and once without; nothing is thrown or returned.
        if (!externalFile.exists()) {
            AppLog.log("IOUtils file not found at " + pathDir + "/" + this.fileName);
            AppLog.log("file not found at " + pathDir + "/" + this.fileName);
        } else if (!externalFile.delete()) {
            AppLog.log("IOUtils failed to delete file at " + pathDir + "/" + this.fileName);
            AppLog.log("failed to delete file at " + pathDir + "/" + this.fileName);
        } else {
            AppLog.log("IOUtils delete file at " + pathDir + "/" + this.fileName);
            AppLog.log("delete file at " + pathDir + "/" + this.fileName);
        }
    }
}
