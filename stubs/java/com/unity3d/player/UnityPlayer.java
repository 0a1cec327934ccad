package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player, which is not here: it only logs each message that Java
 * sends to a Unity object.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String objectName, String methodName, String message) {
        Log.i("UnityPlayer", objectName + "." + methodName + " " + message);
    }
}
