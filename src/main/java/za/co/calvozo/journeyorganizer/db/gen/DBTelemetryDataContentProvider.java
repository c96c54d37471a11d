/*
 * Exposes the DBTELEMETRY_DATA table to other components through Android's ContentResolver under
 * CONTENT_URI. A static UriMatcher sorts each URI into the whole table (code 0) or one row by
 * numeric id (code 1). Every query, update, delete and insert reaches the database through
 * getDatabase, which reads the static daoSession, so daoSession must be set before the first
 * request. Writes notify the URI they were given after the change, and query cursors are
 * registered on their URI, so open cursors learn of later changes.
 */
package za.co.calvozo.journeyorganizer.db.gen;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import de.greenrobot.dao.DaoLog;

/**
 * The {@link ContentProvider} for managing {@link DBTelemetryData}
 *
 */
public class DBTelemetryDataContentProvider extends ContentProvider {

    /**
     * Generated: The session which is used for database access, null by default.
     */
    public static DaoSession daoSession;

    /** Generated: The content URI for this table. */
    public static final Uri CONTENT_URI = Uri
            .parse("content://"+
                    DBTelemetryDataContentProvider.AUTHORITY+
                    "/"+
                    DBTelemetryDataContentProvider.BASE_PATH);
    
    /** Generated: The MIME type of a directory of {@link DBTelemetryData}. */
    public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
            + "/DBTelemetryData";

    /** Generated: The MIME type of a single {@link DBTelemetryData}. */
    public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE
            + "/DBTelemetryData";

    /** Generated: The URI authority for the content provider. */
    public static final String AUTHORITY = "za.co.calvozo.journeyorganizer.db.gen.provider.DBTelemetryDataContentProvider";

    /** Generated: The base path for DBTelemetryData entities. */
    public static final String BASE_PATH = "DBTelemetryData";
    
    /**
     * NO_MATCH makes any URI not added below match as -1, which every switch sends to its default
     * and an IllegalArgumentException.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(AUTHORITY, BASE_PATH, 0);
        // "#" matches only a numeric segment, so ".../DBTelemetryData/42" is code 1 while
        // ".../DBTelemetryData/abc" matches nothing.
        uriMatcher.addURI(AUTHORITY, BASE_PATH + "/#", 1);

    }

    /**
     * The ID column used for single-item URIs, taken from the entity's primary key column.
     */
    private static final String idColumn = DBTelemetryDataDao.Properties.Id.columnName;

    /**
     * Generated: Returns the database used by {@link DBTelemetryDataDao}. 
     */
    protected SQLiteDatabase getDatabase() {
        // The static field is read once into a local, so the null check and the use see the same
        // session even if the field is changed in between.
        DaoSession session = daoSession;
        if (session == null) {
            throw new IllegalStateException("DaoSession must be set during content provider is active");
        } else {
            return session.getDatabase();
        }
    }

    @Override
    public final String getType(Uri uri) {
        // Only the two registered URI shapes have a type, and getType never touches the database.
        switch (uriMatcher.match(uri)) {
            case 0:
                return CONTENT_TYPE;
            case 1:
                return CONTENT_ITEM_TYPE;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        switch (uriMatcher.match(uri)) {
            case 0:
                queryBuilder.setTables("DBTELEMETRY_DATA");
                break;
            case 1:
                queryBuilder.setTables("DBTELEMETRY_DATA");
                // appendWhere puts the id test ahead of the caller's selection, so the id must be
                // the first argument; for ".../7" with selection "x=?" and args ["5"], the
                // arguments become ["7", "5"].
                queryBuilder.appendWhere(idColumn + "=?");
                selectionArgs = DatabaseUtils.appendSelectionArgs(new String[]{uri.getLastPathSegment()}, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
               
        // No GROUP BY or HAVING is used, and a null sortOrder leaves SQLite's default row order.
        cursor = queryBuilder.query(
            getDatabase(), 
            projection, 
            selection, 
            selectionArgs, 
            null, 
            null, 
            sortOrder);
        
        // Ties the cursor to this URI, so the notifyChange calls in insert, update and delete can
        // reach its observers.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;
        int match = uriMatcher.match(uri);
        SQLiteDatabase db = getDatabase();
        switch (match) {
            case 1:
                String id = uri.getLastPathSegment();
                // With no extra selection the row is picked by id alone; otherwise the caller's
                // clause is wrapped in parentheses, so an OR inside it cannot widen the match
                // beyond this id.
                if (TextUtils.isEmpty(selection)) {
                    count = db.delete("DBTELEMETRY_DATA", idColumn + "=?", new String[]{id});
                } else {
                    count = db.delete("DBTELEMETRY_DATA", idColumn + "=? and (" + selection + ")", DatabaseUtils.appendSelectionArgs(new String[]{id}, selectionArgs));
                }
            break;
            case 0:
                // A null selection deletes every row of the table, as SQLiteDatabase.delete does.
                count = db.delete("DBTELEMETRY_DATA", selection, selectionArgs);
            break;    
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Observers are told of the change even when count is zero.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;  
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        int match = uriMatcher.match(uri);
        SQLiteDatabase db = getDatabase();
        switch (match) {
            case 1:
                String id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    count = db.update("DBTELEMETRY_DATA", values, idColumn + "=?", new String[]{id});
                } else {
                    // As in delete, the id argument goes first to line up with the leading "=?" of
                    // the built clause.
                    count = db.update("DBTELEMETRY_DATA", values, idColumn + "=? and (" + selection + ")", DatabaseUtils.appendSelectionArgs(new String[]{id}, selectionArgs));
                }
            break;
            case 0:
               // A null selection here updates every row.
               count = db.update("DBTELEMETRY_DATA", values, selection, selectionArgs);
            break;   
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only the table URI accepts inserts; an id URI such as ".../DBTelemetryData/5" is
        // refused.
        if (uriMatcher.match(uri) != 0) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // A new row with rowid 42 yields "content://AUTHORITY/DBTelemetryData/42".
        // SQLiteDatabase.insert returns -1 on failure, which yields ".../DBTelemetryData/-1".
        String id = BASE_PATH + "/" + getDatabase().insert("DBTELEMETRY_DATA", null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return Uri.parse("content://" + AUTHORITY + "/" + id);
    }

    /**
     * Inserts all rows in one transaction and notifies CONTENT_URI observers once, after the commit.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] valuesArray) {
        if (uriMatcher.match(uri) != 0) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        SQLiteDatabase db = getDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (ContentValues values : valuesArray) {
                // A row that fails returns -1 and is skipped without stopping the rest, so the
                // count can be less than valuesArray.length.
                if (db.insert("DBTELEMETRY_DATA", null, values) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            // If an insert throws, setTransactionSuccessful is not reached, and endTransaction
            // then rolls back every row of this call.
            db.endTransaction();
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public boolean onCreate() {
        // Only logs; the database is not opened here, since getDatabase fetches it from daoSession
        // on each request.
        DaoLog.d("Content Provider started: "+CONTENT_URI);
    	
      return true;  
    }

    
}
