package com.bellanex.dance.happy.id;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * What the stand-ins logged: "UnityPlayer" is what reached Unity, "DDianleSDK" what reached the SDK.
 */
final class Logs {
    static List<String> of(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** The msg of the last "code|msg" that the Unity receiver got, or null. */
    static String unityResult(String receiver, int code) {
        String prefix = receiver + " " + code + "|";
        String found = null;
        for (String line : of("UnityPlayer")) {
            if (line.startsWith(prefix)) {
                found = line.substring(prefix.length());
            }
        }
        return found;
    }

    /** unityResult, waiting up to 5 s for a result that comes on another thread. */
    static String awaitUnityResult(String receiver, int code) throws InterruptedException {
        String found = unityResult(receiver, code);
        for (int i = 0; i < 100 && found == null; i++) {
            Thread.sleep(50);
            found = unityResult(receiver, code);
        }
        return found;
    }
}
