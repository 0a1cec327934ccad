/*
 * Keeps one shared instance, and init must run first: login reports failure until init has stored
 * an activity. Login reuses the guest id saved in the SDK's preference file, so a device keeps the
 * same uid across runs.
 */
package com.rentetor.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.rentetor.sdk.bean.OrderInfo;
import com.rentetor.sdk.bean.UserInfoModel;
import com.rentetor.sdk.callback.LoginCallback;
import com.rentetor.sdk.callback.PayTdCallback;
import com.rentetor.sdk.callback.ShareCallback;
import com.rentetor.sdk.util.SharedPreferencesUtil;

import java.util.UUID;

/**
 * Stand-in for the DDianle sign-in, pay and share SDK, which can't be had here. It signs in a guest
 * account kept on the device, answers every payment unpaid (it prints the order and never calls
 * back) and shares only http(s) urls.
 */
public class DDianleSDK {
    private static final String TAG       = "DDianleSDK";
    private static final String GUEST_UID = "guestUid";
    private static DDianleSDK   instance;

    public boolean        isLogined;
    private Activity      activity;
    private LoginCallback loginCallback;

    public static synchronized DDianleSDK getInstance() {
        if (instance == null) {
            instance = new DDianleSDK();
        }
        return instance;
    }

    public void init(Activity activity, String appId, String appKey, boolean debug) {
        this.activity = activity;
        Log.i(TAG, "init " + appId + " debug=" + debug);
    }

    public void login(String locale, LoginCallback callback) {
        loginCallback = callback;
        if (activity == null || locale == null || locale.isEmpty()) {
            callback.loginFailed();
            return;
        }
        String uid = SharedPreferencesUtil.getValue(activity, GUEST_UID, "");
        if (uid.isEmpty()) {
            uid = UUID.randomUUID().toString();
            SharedPreferencesUtil.saveValue(activity, GUEST_UID, uid);
        }
        isLogined = true;
        // A guest has no email.
        callback.loginSuccess(new UserInfoModel(uid, "Guest-" + uid.substring(0, 8), UUID.randomUUID().toString(), null));
    }

    public void logout() {
        isLogined = false;
        if (loginCallback != null) {
            loginCallback.logout();
        }
    }

    public void Pay(OrderInfo orderInfo, int pid, PayTdCallback callback) {
        Log.i(TAG, "Pay pid=" + pid + " " + orderInfo + " unpaid");
    }

    public void facebookShare(short shareId, String url, ShareCallback callback) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            callback.shareSuccess();
        } else {
            callback.shareFailed();
        }
    }

    public void hideFloatWindow() {
        Log.i(TAG, "hideFloatWindow");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }
}
