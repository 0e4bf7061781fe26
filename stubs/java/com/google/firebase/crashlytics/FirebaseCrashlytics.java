// Stand-in for com.google.firebase:firebase-crashlytics (FirebaseCrashlytics), which no registry serves here.
// Keeps the user id it is given; nothing is reported anywhere.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String identifier) {
        this.userId = identifier;
    }
}
