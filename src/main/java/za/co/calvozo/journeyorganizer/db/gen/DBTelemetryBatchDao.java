/*
 * Maps DBTelemetryBatch objects to a one-column SQLite table for greenDAO's AbstractDao, so a row
 * is nothing but its rowid. Inserting an entity with a null id leaves the key unbound, SQLite
 * assigns the next rowid, and updateKeyAfterInsert writes it back into the entity. readKey and
 * both readEntity methods read that single column at the given cursor offset.
 */
package za.co.calvozo.journeyorganizer.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBTELEMETRY_BATCH".
 * Maps DBTelemetryBatch objects to its rows; the Long key is the "_id" column.
 */
public class DBTelemetryBatchDao extends AbstractDao<DBTelemetryBatch, Long> {

    public static final String TABLENAME = "DBTELEMETRY_BATCH";

    /**
     * Properties of entity DBTelemetryBatch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the only property; its ordinal 0 is bound at statement position 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    };


    public DBTelemetryBatchDao(DaoConfig config) {
        super(config);
    }
    
    public DBTelemetryBatchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the rowid-alias "_id" column exists, so each insert adds a row that carries nothing
        // but its key.
        db.execSQL("CREATE TABLE " + constraint + "\"DBTELEMETRY_BATCH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBTELEMETRY_BATCH\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBTelemetryBatch entity) {
        // Clearing matters even with one column, because a null id would otherwise reuse the
        // previous entity's bound key instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBTelemetryBatch readEntity(Cursor cursor, int offset) {
        // A NULL key cell yields an entity whose id is null.
        DBTelemetryBatch entity = new DBTelemetryBatch(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBTelemetryBatch entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBTelemetryBatch entity, long rowId) {
        // Stores the new rowid so the entity can later be found or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBTelemetryBatch entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
