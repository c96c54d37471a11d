/*
 * A javax.inject Provider whose get() asks the context provider for a Context and passes it to
 * DataModule.provideApiManager, which builds a new ApiManager. get() caches nothing itself.
 */
package app.di.module;

import android.content.Context;

import javax.inject.Provider;

import za.co.calvozo.journeyorganizer.api.ApiManager;

public final class ApiServiceFactory implements Provider<ApiManager> {

    private final DataModule module;

    private final Provider<Context> contextProvider;

    /**
     * Private, so instances come only from create.
     */
    private ApiServiceFactory(DataModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Provider<ApiManager> create(DataModule module, Provider<Context> contextProvider) {
        return new ApiServiceFactory(module, contextProvider);
    }

    @Override
    public ApiManager get() {
        return module.provideApiManager(contextProvider.get());
    }
}
