/*
 * Connects activity lifecycle events from the multi-SDK host to DDianleSDK. Only onActivityResult
 * does any work: it hands the request code, result code and intent to the SDK so that activities
 * the SDK started can receive their results. Every other callback is empty.
 */
package com.rentetor.idadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.rentetor.multisdklibrary.sdk.inface.IActivityListener;
import com.rentetor.sdk.DDianleSDK;

public class ActivityAdapter implements IActivityListener {
    @Override
    public void onNewIntent(Intent intent, Activity activity) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        // The Activity argument is not passed on; the SDK gets only the three result values.
        DDianleSDK.getInstance().onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onLaunchCreate(Bundle bundle, Context context) {
    }

    @Override
    public void onCreate(Bundle bundle, Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onLaunchNewIntent(Intent intent_sdk) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false means this adapter never consumes a key event.
        return false;
    }


    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onLaunchResume(Activity activity) {
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {



    }
}
