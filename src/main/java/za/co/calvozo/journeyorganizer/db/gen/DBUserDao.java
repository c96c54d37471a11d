/*
 * Translates between DBUser objects and rows of the DBUSER table for greenDAO's AbstractDao.
 * Column positions are fixed by the Properties ordinals: ordinal n is cursor column offset + n
 * when reading and SQLite bind index n + 1 when writing. So createTable, bindValues, both
 * readEntity methods and Properties must keep the same order. Inserts may leave the key null; the
 * row id SQLite assigns is written back into the entity by updateKeyAfterInsert, and getKey then
 * returns it for later updates and deletes.
 */
package za.co.calvozo.journeyorganizer.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBUSER".
 * Maps DBUser objects to its rows; the Long key is the "_id" column.
 */
public class DBUserDao extends AbstractDao<DBUser, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name literally, so a rename must change
     * those strings too.
     */
    public static final String TABLENAME = "DBUSER";

    /**
     * Properties of entity DBUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks _id as the primary key; every other property passes false.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Email = new Property(2, String.class, "email", false, "EMAIL");
        public final static Property FirstName = new Property(3, String.class, "firstName", false, "FIRST_NAME");
        public final static Property MiddleName = new Property(4, String.class, "middleName", false, "MIDDLE_NAME");
        public final static Property LastName = new Property(5, String.class, "lastName", false, "LAST_NAME");
        public final static Property TaxNumber = new Property(6, String.class, "taxNumber", false, "TAX_NUMBER");
        public final static Property UnitSystem = new Property(7, String.class, "unitSystem", false, "UNIT_SYSTEM");
        public final static Property PhoneNumber = new Property(8, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property CurrencyCode = new Property(9, String.class, "currencyCode", false, "CURRENCY_CODE");
        public final static Property LastSynchronised = new Property(10, Long.class, "lastSynchronised", false, "LAST_SYNCHRONISED");
    };


    /**
     * Used without a session; the second constructor also links the DAO to its DaoSession.
     */
    public DBUserDao(DaoConfig config) {
        super(config);
    }
    
    public DBUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, a second call on an existing table does nothing; with false,
        // SQLite raises an error for it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which SQLite treats as the rowid, so an insert with no bound
        // id gets a fresh one.
        db.execSQL("CREATE TABLE " + constraint + "\"DBUSER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"EMAIL\" TEXT," + // 2: email
                "\"FIRST_NAME\" TEXT," + // 3: firstName
                "\"MIDDLE_NAME\" TEXT," + // 4: middleName
                "\"LAST_NAME\" TEXT," + // 5: lastName
                "\"TAX_NUMBER\" TEXT," + // 6: taxNumber
                "\"UNIT_SYSTEM\" TEXT," + // 7: unitSystem
                "\"PHONE_NUMBER\" TEXT," + // 8: phoneNumber
                "\"CURRENCY_CODE\" TEXT," + // 9: currencyCode
                "\"LAST_SYNCHRONISED\" INTEGER);"); // 10: lastSynchronised
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true makes dropping an absent table a no-op; false lets SQLite fail on it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBUSER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBUser entity) {
        // Null fields are skipped below rather than bound to NULL. Clearing first stops a value
        // bound for an earlier entity on this statement from leaking into this row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound id inserts as NULL, letting SQLite choose the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(3, email);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(4, firstName);
        }
 
        String middleName = entity.getMiddleName();
        if (middleName != null) {
            stmt.bindString(5, middleName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(6, lastName);
        }
 
        String taxNumber = entity.getTaxNumber();
        if (taxNumber != null) {
            stmt.bindString(7, taxNumber);
        }
 
        String unitSystem = entity.getUnitSystem();
        if (unitSystem != null) {
            stmt.bindString(8, unitSystem);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(9, phoneNumber);
        }
 
        // Worked case: currencyCode is ordinal 9 in Properties, so it is bound at index 10 here
        // and read from cursor column offset + 9 in readEntity.
        String currencyCode = entity.getCurrencyCode();
        if (currencyCode != null) {
            stmt.bindString(10, currencyCode);
        }
 
        Long lastSynchronised = entity.getLastSynchronised();
        if (lastSynchronised != null) {
            stmt.bindLong(11, lastSynchronised);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, giving null for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBUser readEntity(Cursor cursor, int offset) {
        // Builds a new entity; each isNull check keeps a NULL column null instead of reading it as
        // a number or string. offset is the entity's first column, so with offset 0
        // lastSynchronised comes from column 10.
        DBUser entity = new DBUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // email
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // firstName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // middleName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lastName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // taxNumber
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // unitSystem
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // phoneNumber
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // currencyCode
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // lastSynchronised
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBUser entity, int offset) {
        // Refills an existing entity in place with the same column mapping, overwriting every
        // field including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirstName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMiddleName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTaxNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUnitSystem(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPhoneNumber(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCurrencyCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLastSynchronised(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBUser entity, long rowId) {
        // Copies the new SQLite row id into the entity so it can later be updated or deleted by
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBUser entity) {
        // A null entity yields a null key rather than a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that DBUser rows may be updated after insertion.
        return true;
    }
    
}
