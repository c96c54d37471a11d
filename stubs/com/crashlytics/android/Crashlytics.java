// Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics), which no registry serves
// here. No crash reports are sent; the user identifier is dropped.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public static void setUserIdentifier(String identifier) {
    }
}
