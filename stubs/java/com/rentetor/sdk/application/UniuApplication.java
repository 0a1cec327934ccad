package com.rentetor.sdk.application;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the DDianle SDK's application hook (the SDK can't be had here): it logs the start.
 */
public class UniuApplication {
    public static void onCreate(Application application) {
        Log.i("DDianleSDK", "UniuApplication.onCreate " + application.getPackageName());
    }
}
