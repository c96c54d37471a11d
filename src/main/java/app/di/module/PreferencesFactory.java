/*
 * A Provider whose get() returns AndroidModule.provideSharedPreferences(), the application's
 * default preferences. It holds only the module, and the module holds the Application.
 */
package app.di.module;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class PreferencesFactory implements Provider<SharedPreferences> {

    private final AndroidModule module;

    private PreferencesFactory(AndroidModule module) {
        this.module = module;
    }

    public static Provider<SharedPreferences> create(AndroidModule module) {
        return new PreferencesFactory(module);
    }

    @Override
    public SharedPreferences get() {
        return module.provideSharedPreferences();
    }
}
