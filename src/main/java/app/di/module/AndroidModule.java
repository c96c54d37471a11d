/*
 * Holds the Application given to its constructor and hands it out through two provide methods,
 * which ContextFactory and PreferencesFactory call.
 */
package app.di.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Supplies the application context, and the shared preferences read from it.
 */
public class AndroidModule {

    private final Application application;

    public AndroidModule(Application application) {
        this.application = application;
    }

    Context provideContext() {
        return application;
    }

    /**
     * Returns the application's default preferences file, not a named one.
     */
    SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }
}
