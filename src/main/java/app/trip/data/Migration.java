package app.trip.data;

import android.database.sqlite.SQLiteDatabase;

/**
 * Migrations form a singly linked chain: each names its start version and its next step. A null
 * next step ends the chain.
 */
public interface Migration {

    /***
     * execute the migration steps to the targeted version
     * @param db the sqlite instance
     * @param oldVersion the starting DB version currently installed
     * @return the target migration version successfully applied
     */
    int migrate(SQLiteDatabase db, int oldVersion);

    /**
     * @return the version this migration starts from
     */
    int getStartVersion();

    /**
     * used to create a single linked list of migration chains to apply multiple consecutive
     * migration steps
     * @return the next migration, or null if there is none
     */
    Migration getNextStep();
}
