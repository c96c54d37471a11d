// Stand-in for Fabric Answers' ContentViewEvent (com.crashlytics.sdk.android:answers), which no
// registry serves here.
package com.crashlytics.android.answers;

public class ContentViewEvent extends AnswersEvent<ContentViewEvent> {
    String contentType;

    public ContentViewEvent putContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }
}
