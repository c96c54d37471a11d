/*
 * A Provider whose get() returns AndroidModule.provideContext(), the Application held by that
 * module, so every call yields the same object.
 */
package app.di.module;

import android.content.Context;

import javax.inject.Provider;

public final class ContextFactory implements Provider<Context> {

    private final AndroidModule module;

    private ContextFactory(AndroidModule module) {
        this.module = module;
    }

    public static Provider<Context> create(AndroidModule module) {
        return new ContextFactory(module);
    }

    @Override
    public Context get() {
        return module.provideContext();
    }
}
