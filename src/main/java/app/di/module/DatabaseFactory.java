/*
 * A Provider whose get() takes a Context from the context provider and passes it to
 * DataModule.provideDatabaseManager, which opens a new DatabaseManager on DATABASE_NAME. get()
 * caches nothing, and RepositoryFactory hands out this same factory.
 */
package app.di.module;

import android.content.Context;

import javax.inject.Provider;

import app.trip.data.DatabaseManager;

public final class DatabaseFactory implements Provider<DatabaseManager> {

    private final DataModule module;

    private final Provider<Context> contextProvider;

    private DatabaseFactory(DataModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Provider<DatabaseManager> create(DataModule module, Provider<Context> contextProvider) {
        return new DatabaseFactory(module, contextProvider);
    }

    @Override
    public DatabaseManager get() {
        return module.provideDatabaseManager(contextProvider.get());
    }
}
