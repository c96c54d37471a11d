// Stand-in for Fabric (io.fabric.sdk.android:fabric), which no registry serves here. The crash
// reporting service is not available, so starting the kits does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
    }
}
