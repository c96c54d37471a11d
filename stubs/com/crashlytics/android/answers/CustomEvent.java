// Stand-in for Fabric Answers' CustomEvent (com.crashlytics.sdk.android:answers), which no
// registry serves here.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {
    final String eventName;

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }
}
