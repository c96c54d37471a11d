package app.trip.data;

import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the migration steps. A step calls applyBase first, to bring the schema up to the
 * version it starts from.
 */
public abstract class BaseMigration implements Migration {

    /**
     * Applies the steps that come before this one. The chain starts at version 1 with its first
     * step, so no earlier step exists and nothing is applied.
     */
    protected void applyBase(SQLiteDatabase db, int oldVersion) {
    }
}
