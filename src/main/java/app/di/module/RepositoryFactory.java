package app.di.module;

import android.content.Context;

import javax.inject.Provider;

import app.trip.data.DatabaseManager;

/**
 * The repository is the database under another name: the same factory serves it.
 */
public final class RepositoryFactory {

    private RepositoryFactory() {
    }

    public static Provider<DatabaseManager> create(DataModule module, Provider<Context> contextProvider) {
        return DatabaseFactory.create(module, contextProvider);
    }
}
