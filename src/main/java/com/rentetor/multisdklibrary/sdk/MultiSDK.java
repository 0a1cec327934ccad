package com.rentetor.multisdklibrary.sdk;

import android.app.Activity;
import android.content.Intent;

import com.rentetor.bridge.SDKManager;
import com.rentetor.multisdklibrary.sdk.inface.IActivityListener;
import com.rentetor.multisdklibrary.sdk.inface.IFunction;

/**
 * Holds the channel that the game's activity hands in, gives Unity its IFunction and sends every
 * result to the Unity object and method that Unity named, as "code|msg".
 */
public class MultiSDK {
    private static final MultiSDK instance = new MultiSDK();

    private IFunction         function;
    private IActivityListener activityListener;
    private String            objectName;
    private String            funcName;

    public static MultiSDK getInstance() {
        return instance;
    }

    public void init(IFunction function, IActivityListener activityListener) {
        this.function = function;
        this.activityListener = activityListener;
    }

    public IFunction getFunction() {
        return function;
    }

    /**
     * Called once by Unity with the object and method that receive onResult.
     */
    public void setUnityReceiver(String objectName, String funcName) {
        this.objectName = objectName;
        this.funcName = funcName;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        activityListener.onActivityResult(requestCode, resultCode, data, activity);
    }

    public void onResult(int code, String msg) {
        // Unity splits at the first '|': msg itself may hold any text.
        SDKManager.javaSendMessageToUnity(objectName, funcName, code + "|" + msg);
    }
}
