/*
 * A ContentProvider that stores and returns nothing: each operation only logs through AppLog,
 * delete and update report 0 rows, and getType, insert and query return null.
 */
package za.co.calvozo.journeyorganizer.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import za.co.calvozo.journeyorganizer.utils.AppLog;

public class StubProvider extends ContentProvider {

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        AppLog.log("delete uri:"+uri.toString()+" selection:"+selection);
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        AppLog.log("getType uri:"+uri.toString());
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Logging calls toString on uri and values, so both must be non-null here.
        AppLog.log("insert uri:"+uri.toString()+" values:"+values.toString());
        return null;
    }

    @Override
    public boolean onCreate() {
        AppLog.log("onCreate");
        // Returning true reports that the provider started successfully.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        AppLog.log("query");
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        // Logging calls toString on uri and values, so both must be non-null here.
        AppLog.log("update uri:"+uri.toString()+" values:"+values.toString());
        return 0;
    }

}
