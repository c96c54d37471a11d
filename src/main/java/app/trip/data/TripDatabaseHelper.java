package app.trip.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import za.co.calvozo.journeyorganizer.db.gen.DaoMaster;

public class TripDatabaseHelper extends DaoMaster.OpenHelper {

    public TripDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Tables that the newer schema adds are created; the existing ones keep their rows.
        DaoMaster.createAllTables(db, true);

        // The switch is on newVersion, not oldVersion. Only a target of 2 runs the migration; any
        // other target changes nothing.
        switch (newVersion) {
            case 2:
                new UserEmailMigration().migrate(db, oldVersion);
                break;
        }

    }

}
