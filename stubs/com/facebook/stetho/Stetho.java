// Stand-in for Facebook Stetho (com.facebook.stetho:stetho), which no registry serves here.
// The debug bridge to Chrome DevTools is not available, so initialisation does nothing.
package com.facebook.stetho;

import android.content.Context;

public final class Stetho {
    private Stetho() {
    }

    public static void initializeWithDefaults(Context context) {
    }
}
