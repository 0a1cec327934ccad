/*
 * Exercises each IFunction call Unity makes on the channel that the game activity installs, and
 * checks both what reaches Unity as "code|msg" lines and what reaches the SDK's log. The codes
 * seen here are 3 for login, 11 for logout, 13 for the advertising id, and 14 and 15 for share
 * success and failure. Each test starts from a fresh game activity with the receiver named and the
 * SDK's login flag cleared, because MultiSDK and the SDK instance keep their state from one test
 * to the next.
 */
package com.bellanex.dance.happy.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.rentetor.bridge.bean.PayParams;
import com.rentetor.bridge.bean.RoleInfoBean;
import com.rentetor.multisdklibrary.sdk.MultiSDK;
import com.rentetor.multisdklibrary.sdk.inface.IFunction;
import com.rentetor.sdk.DDianleSDK;
import com.rentetor.sdk.util.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Unity's calls through MultiSDK, from the game's activity to what reaches Unity.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {
    /**
     * Matches the "objectName.funcName" form in which UnityPlayer log lines name their receiver.
     */
    private static final String RECEIVER = "GameRoot.OnSDKResult";
    /**
     * The preference key under which the last login time is kept, in milliseconds, as text.
     */
    private static final String LOGIN_TIME = "SDKLoginEventSendTime";

    private GameActivity activity;
    private IFunction sdk;

    @Before
    public void startGame() {
        // Named before the activity starts, because the advertising id may be sent as soon as it
        // does.
        MultiSDK.getInstance().setUnityReceiver("GameRoot", "OnSDKResult");
        // Cleared because logout's result depends on this flag, and the instance outlives each
        // test.
        DDianleSDK.getInstance().isLogined = false;
        activity = Robolectric.setupActivity(GameActivity.class);
        sdk = MultiSDK.getInstance().getFunction();
    }

    private long loginTime() {
        // Reads the stored text back as a long; when nothing is stored it gets "0", which parses
        // to 0.
        return Long.parseLong(SharedPreferencesUtil.getValue(activity, LOGIN_TIME, "0"));
    }

    @Test
    public void loginSendsTheAccountAndKeepsTheLoginTime() throws Exception {
        // Taken before login, so the stored time must fall between this value and the time after
        // the call.
        long before = System.currentTimeMillis();
        sdk.login("en");
        JSONObject account = new JSONObject(Logs.unityResult(RECEIVER, 3));
        assertFalse(account.getString("uid").isEmpty());
        assertFalse(account.getString("userName").isEmpty());
        assertFalse(account.getString("token").isEmpty());
        // With no PAYSWITCH meta-data the pid is 18, matching AppStartTest.
        assertEquals("18", account.getString("pid"));
        // email arrives as empty text rather than as a missing key.
        assertEquals("", account.getString("email"));
        assertTrue(loginTime() >= before && loginTime() <= System.currentTimeMillis());
    }

    @Test
    public void loginTimeIsRewrittenOnlyOnANewDay() {
        // One millisecond ago still counts as today, so login must leave this value as it is.
        long earlierToday = System.currentTimeMillis() - 1;
        SharedPreferencesUtil.saveValue(activity, LOGIN_TIME, "" + earlierToday);
        sdk.login("en");
        assertEquals(earlierToday, loginTime());

        // Two days is 172,800,000 ms; after login the stored time must be more than a day later,
        // i.e. rewritten to the current time.
        long twoDaysAgo = System.currentTimeMillis() - 2 * 24 * 3600 * 1000L;
        SharedPreferencesUtil.saveValue(activity, LOGIN_TIME, "" + twoDaysAgo);
        sdk.login("en");
        assertTrue(loginTime() > twoDaysAgo + 24 * 3600 * 1000L);
    }

    @Test
    public void logoutWhenLoggedInLogsOut() {
        sdk.login("en");
        sdk.logout();
        // Code 11 carries "logoutSucc", and the SDK's login flag must be cleared.
        assertEquals("logoutSucc", Logs.unityResult(RECEIVER, 11));
        assertFalse(DDianleSDK.getInstance().isLogined);
    }

    @Test
    public void logoutBeforeLoginStartsALoginThatFails() {
        // With no session, logout leads into a login that reports "loginFailed" under code 3 and
        // sends no logout result.
        sdk.logout();
        assertEquals("loginFailed", Logs.unityResult(RECEIVER, 3));
        assertNull(Logs.unityResult(RECEIVER, 11));
    }

    /** A payment as Unity fills one; the start example pays with it too. */
    static PayParams filledPayParams() {
        PayParams params = new PayParams();
        params.setOpenGooglePay("1");
        params.setOpenMolPay("0");
        params.setAccountId("acc-7");
        params.setMoney("4.99");
        params.setRoleId("role-3");
        params.setOrderId("order-42");
        params.setProductId("gems_100");
        params.setProductName("100 Gems");
        params.setServerId("srv-2");
        params.setServerName("Jakarta");
        params.setDeviceId("dev-9");
        params.setExtString("ext-x");
        return params;
    }

    @Test
    public void payHandsEveryFieldToTheSdk() {
        PayParams params = filledPayParams();
        sdk.pay(params);
        List<String> log = Logs.of("DDianleSDK");
        // Shows how fields are renamed on the way into the order: money becomes amount, orderId
        // becomes cpOrderId and extString becomes extra.
        assertEquals("Pay pid=18 OrderInfo{openGooglePay=1, openMolPay=0, accountId=acc-7, amount=4.99, roleId=role-3,"
                + " cpOrderId=order-42, productId=gems_100, productName=100 Gems, serverId=srv-2, serverName=Jakarta,"
                + " deviceId=dev-9, extra=ext-x} unpaid", log.get(log.size() - 1));

        // A non-numeric switch throws NumberFormatException; log is a copy taken earlier, so an
        // unchanged size proves nothing more reached the SDK.
        params.setOpenGooglePay("yes");
        assertThrows(NumberFormatException.class, () -> sdk.pay(params));
        assertEquals(log.size(), Logs.of("DDianleSDK").size());
    }

    @Test
    public void shareReportsSuccessOrFailure() {
        // A non-empty url reports code 14 and an empty one code 15, both with an empty msg.
        sdk.share((short) 1, "https://example.com/dance");
        assertEquals("", Logs.unityResult(RECEIVER, 14));
        sdk.share((short) 1, "");
        assertEquals("", Logs.unityResult(RECEIVER, 15));
    }

    @Test
    public void submitDataHidesTheFloatWindowForTypes0And1() {
        // Types 0, 1 and 2 are submitted, but only 0 and 1 hide the float window, so two log lines
        // are expected.
        for (int type = 0; type <= 2; type++) {
            sdk.submitData(type, new RoleInfoBean());
        }
        assertEquals(2, Logs.of("DDianleSDK").stream().filter("hideFloatWindow"::equals).count());
    }

    @Test
    public void advertisingIdReachesUnity() throws InterruptedException {
        // The id comes on another thread, so the test waits up to 5 s for code 13.
        String adId = Logs.awaitUnityResult(RECEIVER, 13);
        assertNotNull(adId);
        assertNotEquals("", adId);
    }

    @Test
    public void optionalFunctionsAreNotSupported() {
        // "share" must be reported as unsupported, and the two calls after it must send nothing to
        // Unity.
        assertFalse(sdk.isFuncitonSupport("share"));
        sdk.extFunction("anything");
        sdk.onClickBackKey();
        // Only the advertising id, which comes on its own thread, may have reached Unity.
        assertTrue(Logs.of("UnityPlayer").stream().allMatch(line -> line.contains(" 13|")));
    }
}
