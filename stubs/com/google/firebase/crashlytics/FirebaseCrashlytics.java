// Stand-in for the unserved Firebase Crashlytics library: its instance, whose log call writes the
// text to Android's log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        // The message goes to Android's log at error level; the library's log keeps it with the
        // next crash report instead.
        Log.e(TAG, message);
    }
}
