package app.di.module;

import android.app.Application;
import android.content.Context;

import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.api.ApiManager;

/**
 * Supplies the database and the REST client. The component keeps one of each per process.
 */
public class DataModule {

    /** The database file MyApp opens too. */
    static final String DATABASE_NAME = "sanji-journey-organizer-prod";

    public DataModule(Application application) {
    }

    DatabaseManager provideDatabaseManager(Context context) {
        return new DatabaseManager(context, DATABASE_NAME);
    }

    ApiManager provideApiManager(Context context) {
        return new ApiManager(context);
    }
}
