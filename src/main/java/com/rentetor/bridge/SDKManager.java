/*
 * Sends one text message from Java to a named method of a named Unity game object.
 */
package com.rentetor.bridge;

import com.unity3d.player.UnityPlayer;

/**
 * Java's way back to Unity.
 */
public class SDKManager {
    public static void javaSendMessageToUnity(String objectName, String funcName, String msg) {
        UnityPlayer.UnitySendMessage(objectName, funcName, msg);
    }
}
