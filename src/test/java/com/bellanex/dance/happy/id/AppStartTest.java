/*
 * Checks on Robolectric that starting the app runs GameApplication and the SDK's application hook,
 * that the game activity sets up the SDK with a pid chosen by the PAYSWITCH meta-data, and that
 * activity results reach the SDK untouched. All checks read the SDK's log lines through Logs.
 */
package com.bellanex.dance.happy.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.rentetor.bridge.bean.PayParams;
import com.rentetor.multisdklibrary.sdk.MultiSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartInitsTheSdkApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        // The SDK's application hook logs its onCreate together with the package name.
        assertTrue(Logs.of("DDianleSDK").contains("UniuApplication.onCreate com.bellanex.dance.happy.id"));
    }

    /**
     * Starts a fresh game activity, pays with both switches set and returns the second word of the
     * SDK's last log line, e.g. "pid=18" from "Pay pid=18 OrderInfo{...} unpaid".
     */
    private static String pidReachingTheSdk() {
        Robolectric.setupActivity(GameActivity.class);
        PayParams params = new PayParams();
        params.setOpenGooglePay("1");
        params.setOpenMolPay("0");
        MultiSDK.getInstance().getFunction().pay(params);
        List<String> log = Logs.of("DDianleSDK");
        return log.get(log.size() - 1).split(" ")[1];
    }

    @Test
    public void gameStartInitsTheSdkWithPidFromPaySwitch() {
        assertEquals("pid=18", pidReachingTheSdk());
        assertTrue(Logs.of("DDianleSDK").contains("init YOUR_APP_ID debug=true"));

        // Adds PAYSWITCH=1 to the app meta-data that Robolectric holds; the next activity start
        // reads it, and the pid becomes 19.
        ApplicationInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(BuildConfig.APPLICATION_ID).applicationInfo;
        info.metaData = new Bundle();
        info.metaData.putInt("PAYSWITCH", 1);
        assertEquals("pid=19", pidReachingTheSdk());
    }

    @Test
    public void activityResultsReachTheSdkUnchanged() {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        Intent data = new Intent("com.example.RESULT");
        // 0x7f01 is 32513 and RESULT_OK is -1, so the SDK must log "onActivityResult 32513 -1"
        // followed by the intent's text.
        activity.onActivityResult(0x7f01, Activity.RESULT_OK, data);
        assertTrue(Logs.of("DDianleSDK").contains("onActivityResult 32513 -1 " + data));
    }
}
