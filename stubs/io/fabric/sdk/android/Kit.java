// Stand-in for Fabric's Kit base class (io.fabric.sdk.android:fabric), which no registry serves
// here. Crashlytics, CrashlyticsNdk and Answers extend it.
package io.fabric.sdk.android;

public abstract class Kit {
}
