/*
 * Moves the schema from version 1 to 2: it runs applyBase, then adds a required EMAIL text column
 * to USER.
 */
package app.trip.data;

import android.database.sqlite.SQLiteDatabase;

public class UserEmailMigration extends BaseMigration {

    @Override
    public int migrate(SQLiteDatabase db, int oldVersion) {
        applyBase(db, oldVersion);
        String defaultEmail = "Unknown";
        // SQLite requires a non-null default when adding a NOT NULL column, so existing rows
        // receive Unknown.
        db.execSQL("ALTER TABLE \"USER\" ADD COLUMN \"EMAIL\" TEXT NOT NULL DEFAULT \"" + defaultEmail + "\";");
        return getTargetVersion();
    }

    @Override
    public int getStartVersion() {
        return 1;
    }

    @Override
    public Migration getNextStep() {
        return null;
    }

    public int getTargetVersion() {
        return 2;
    }
}
