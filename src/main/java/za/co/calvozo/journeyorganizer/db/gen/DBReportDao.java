/*
 * Maps DBReport objects to and from the DBREPORT SQLite table through the same AbstractDao hooks
 * as the other DAOs here: bindValues for writes, the two readEntity methods for loads and
 * refreshes, and updateKeyAfterInsert to store the new rowid. Each report has two identifiers, the
 * local "_id" key and a separate REPORT_ID text column that this DAO never uses as a key. The nine
 * columns keep one order across Properties, CREATE TABLE, the bind positions (ordinal plus one)
 * and the cursor offsets. The three dates are stored as epoch milliseconds.
 */
package za.co.calvozo.journeyorganizer.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "DBREPORT".
 * Maps DBReport objects to its rows; the Long key is the "_id" column.
 */
public class DBReportDao extends AbstractDao<DBReport, Long> {

    public static final String TABLENAME = "DBREPORT";

    /**
     * Properties of entity DBReport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 give both the CREATE TABLE column order and the cursor offset, so
         * ReportInputJSON at ordinal 4 is bound at position 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ReportId = new Property(1, String.class, "reportId", false, "REPORT_ID");
        public final static Property ReportName = new Property(2, String.class, "reportName", false, "REPORT_NAME");
        public final static Property ReportStatus = new Property(3, String.class, "reportStatus", false, "REPORT_STATUS");
        public final static Property ReportInputJSON = new Property(4, String.class, "reportInputJSON", false, "REPORT_INPUT_JSON");
        public final static Property ReportOutputHTML = new Property(5, String.class, "reportOutputHTML", false, "REPORT_OUTPUT_HTML");
        public final static Property LastSynchronised = new Property(6, Date.class, "lastSynchronised", false, "LAST_SYNCHRONISED");
        public final static Property ReportCreatedAt = new Property(7, Date.class, "reportCreatedAt", false, "REPORT_CREATED_AT");
        public final static Property ReportUpdatedAt = new Property(8, Date.class, "reportUpdatedAt", false, "REPORT_UPDATED_AT");
    };


    public DBReportDao(DaoConfig config) {
        super(config);
    }
    
    public DBReportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The JSON input and HTML output are plain TEXT columns, so SQLite stores whatever string
        // is bound without checking its format.
        db.execSQL("CREATE TABLE " + constraint + "\"DBREPORT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REPORT_ID\" TEXT," + // 1: reportId
                "\"REPORT_NAME\" TEXT," + // 2: reportName
                "\"REPORT_STATUS\" TEXT," + // 3: reportStatus
                "\"REPORT_INPUT_JSON\" TEXT," + // 4: reportInputJSON
                "\"REPORT_OUTPUT_HTML\" TEXT," + // 5: reportOutputHTML
                "\"LAST_SYNCHRONISED\" INTEGER," + // 6: lastSynchronised
                "\"REPORT_CREATED_AT\" INTEGER," + // 7: reportCreatedAt
                "\"REPORT_UPDATED_AT\" INTEGER);"); // 8: reportUpdatedAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBREPORT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBReport entity) {
        // Null fields below are left unbound, so this clear is what turns them into NULL on a
        // reused statement instead of keeping the last report's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Left unbound when id is null, so an insert gets its rowid from SQLite.
            stmt.bindLong(1, id);
        }
 
        String reportId = entity.getReportId();
        if (reportId != null) {
            stmt.bindString(2, reportId);
        }
 
        String reportName = entity.getReportName();
        if (reportName != null) {
            stmt.bindString(3, reportName);
        }
 
        String reportStatus = entity.getReportStatus();
        if (reportStatus != null) {
            stmt.bindString(4, reportStatus);
        }
 
        String reportInputJSON = entity.getReportInputJSON();
        if (reportInputJSON != null) {
            stmt.bindString(5, reportInputJSON);
        }
 
        String reportOutputHTML = entity.getReportOutputHTML();
        if (reportOutputHTML != null) {
            stmt.bindString(6, reportOutputHTML);
        }
 
        Date lastSynchronised = entity.getLastSynchronised();
        if (lastSynchronised != null) {
            // Dates become getTime() milliseconds in INTEGER columns; a lastSynchronised whose
            // getTime is 90000 is bound as 90000 at position 7.
            stmt.bindLong(7, lastSynchronised.getTime());
        }
 
        Date reportCreatedAt = entity.getReportCreatedAt();
        if (reportCreatedAt != null) {
            stmt.bindLong(8, reportCreatedAt.getTime());
        }
 
        Date reportUpdatedAt = entity.getReportUpdatedAt();
        if (reportUpdatedAt != null) {
            stmt.bindLong(9, reportUpdatedAt.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, which starts at offset
        // within a cursor that may be wider.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBReport readEntity(Cursor cursor, int offset) {
        // Builds a new DBReport from columns offset to offset+8 in constructor order, and each
        // NULL cell becomes null. With offset 0, the HTML output is read from column 5.
        DBReport entity = new DBReport( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // reportId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // reportName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // reportStatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // reportInputJSON
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // reportOutputHTML
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)), // lastSynchronised
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)), // reportCreatedAt
            cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)) // reportUpdatedAt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBReport entity, int offset) {
        // Refreshes an existing instance from the same offsets, setting all nine fields so that
        // none keeps an old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReportId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReportName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReportStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReportInputJSON(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReportOutputHTML(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastSynchronised(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
        entity.setReportCreatedAt(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
        entity.setReportUpdatedAt(cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBReport entity, long rowId) {
        // The inserted rowid becomes both the entity's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBReport entity) {
        // A null entity gives a null key, with no exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True reports to AbstractDao that DBReport entities can be updated in place.
        return true;
    }
    
}
