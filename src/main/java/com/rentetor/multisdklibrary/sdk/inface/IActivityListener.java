/*
 * Declares the activity callbacks a channel can take: lifecycle, intents, key presses,
 * configuration changes and permission results, each with the Activity or Context it concerns
 * where the call has one.
 */
package com.rentetor.multisdklibrary.sdk.inface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * The game activity's hooks that a channel may take.
 */
public interface IActivityListener {
    void onNewIntent(Intent intent, Activity activity);

    /**
     * MultiSDK.onActivityResult forwards here with the game activity as the last argument.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity);

    void onLaunchCreate(Bundle bundle, Context context);

    void onCreate(Bundle bundle, Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onLaunchNewIntent(Intent intent);

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onConfigurationChanged(Configuration configuration);

    void onLaunchResume(Activity activity);

    /**
     * permissions and grantResults are parallel arrays, as in Activity.onRequestPermissionsResult.
     */
    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);
}
