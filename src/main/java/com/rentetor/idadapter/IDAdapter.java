/*
 * Connects the multi-SDK function interface to DDianleSDK. The constructor runs initSDK, which
 * starts an advertising-ID lookup on a worker thread, picks the payment id pid from manifest
 * meta-data and initialises the SDK. login, logout, pay, share and submitData call into DDianleSDK
 * and report outcomes back through MultiSDK.onResult with integer codes. pid is set once in
 * initSDK and is shared by the login result and by pay. mLocale is set by login and reused when
 * logout finds no logged-in user. Login also keeps a last-login timestamp in shared preferences.
 */
package com.rentetor.idadapter;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.rentetor.bridge.bean.LoginResult;
import com.rentetor.bridge.bean.PayParams;
import com.rentetor.bridge.bean.RoleInfoBean;
import com.rentetor.multisdklibrary.sdk.MultiSDK;
import com.rentetor.multisdklibrary.sdk.inface.IFunction;
import com.rentetor.sdk.DDianleSDK;
import com.rentetor.sdk.bean.OrderInfo;
import com.rentetor.sdk.bean.UserInfoModel;
import com.rentetor.sdk.callback.LoginCallback;
import com.rentetor.sdk.callback.PayTdCallback;
import com.rentetor.sdk.callback.ShareCallback;
import com.rentetor.sdk.util.FindDataUtil;
import com.rentetor.sdk.util.SharedPreferencesUtil;

import java.util.Calendar;
import java.util.Date;

public class IDAdapter implements IFunction {

    private static String           TAG                      = "DDLAdapter";

    private Activity                mActivity;
    private String                  mLocale;
    /**
     * Starts as "18"; initSDK, run from the constructor, overwrites it with "18" or "19" before
     * login or pay can read it.
     */
    private String                  pid = "18";


    /**
     * Calls initSDK at once, so every instance is initialised with the activity it was built with.
     */
    public IDAdapter(Activity activity) {
        mActivity = activity;

        initSDK();
    }

    @Override
    public void extFunction(String s) {

    }


    /**
     * Uses the default time zone of Calendar.getInstance(). For example, 23:59 on one day and
     * 00:01 on the next give false even though they are two minutes apart, while 00:01 and 23:59
     * of the same day give true.
     */
    public boolean areSameDay(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);

        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    private static final String  SP_LOGIN_EVENT_SEND_TIME = "SDKLoginEventSendTime";

    public void initSDK() {

        // getAdvertisingIdInfo blocks and must not run on the main thread, so the lookup runs on a
        // new thread while init continues.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String adId = AdvertisingIdClient.getAdvertisingIdInfo(mActivity).getId();
                    Log.e(TAG, "adid--" + adId);
                    // 13: advertising id result
                    MultiSDK.getInstance().onResult(13, adId);
                } catch (Exception e) {
                    // On failure no result 13 is sent; the error is only printed.
                    e.printStackTrace();
                }
            }
        }).start();

        // Reads the integer meta-data PAYSWITCH, with 0 when it is absent. A value of 0 gives
        // "18", and any other value, such as 1, gives "19".
        pid =  FindDataUtil.getMetaDataIntApplication("PAYSWITCH",0,mActivity) == 0 ? "18" : "19";
        // Runs on the calling thread, so it may finish before or after the advertising-ID result
        // is posted.
        DDianleSDK.getInstance().init(mActivity, "YOUR_APP_ID","YOUR_APP_KEY", true);

    }

    @Override
    public void submitData(int type, RoleInfoBean roleInfo) {

        // Types 0 and 1 both hide the float window, and every other type does nothing; roleInfo is
        // not read.
        switch (type) {
            case 0:
                DDianleSDK.getInstance().hideFloatWindow();
                break;
            case 1:
                DDianleSDK.getInstance().hideFloatWindow();
                break;
        }

    }

    @Override
    public void login(String locale) {
        mLocale = locale;
        // The locale is kept so that logout can call login again with the same value.
        DDianleSDK.getInstance().login(mLocale,new LoginCallback() {
            @Override
            public void loginSuccess(UserInfoModel userInfo) {
                String email = "";
                try {
                    // A failing getter leaves email as "", and the null check below also turns
                    // null into "", so LoginResult never gets a null email.
                    email = userInfo.getEmail();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (email == null || email.equals("")) {
                    email = "";
                }

                // remember the time of the last login event, refreshed once per day
                String ts = SharedPreferencesUtil.getValue(mActivity,SP_LOGIN_EVENT_SEND_TIME, "0");
                // Long.parseLong throws NumberFormatException if the stored value is not a decimal
                // number; the default "0" covers a missing key.
                long lastLoginEventTs = Long.parseLong(ts);
                // A stored 0 means there is no record, and the current time is saved. Otherwise
                // the stored time is replaced only on a new calendar day: a stored 20:00 yesterday
                // with now at 09:00 is overwritten, while a stored 08:00 today is kept.
                if (lastLoginEventTs != 0) {
                    Date nowDate =  new Date(System.currentTimeMillis());
                    Date foreDate = new Date(lastLoginEventTs);
                    if (!areSameDay(nowDate,foreDate)){
                        SharedPreferencesUtil.saveValue(mActivity,SP_LOGIN_EVENT_SEND_TIME, "" + System.currentTimeMillis());
                    }
                } else {
                    SharedPreferencesUtil.saveValue(mActivity,SP_LOGIN_EVENT_SEND_TIME, "" + System.currentTimeMillis());

                }

                //go to game
                // pid is fixed in initSDK, not chosen per login.
                LoginResult loginResult = new LoginResult(userInfo.getUId(), userInfo.getUserName(), pid, userInfo.getToken(), email);
                Log.e(TAG, loginResult.toString());
                // 3: login result
                MultiSDK.getInstance().onResult(3, loginResult.toString());


            }

            @Override
            public void loginFailed() {
                // Failure uses the same code 3 as success, told apart by the "loginFailed" text
                // instead of a serialized LoginResult.
                MultiSDK.getInstance().onResult(3, "loginFailed");


            }

            @Override
            public void logout() {
                // 11: logout
                MultiSDK.getInstance().onResult(11, "logoutSucc");
            }
        });

    }

    @Override
    public void logout() {
        // With a logged-in user this asks the SDK to log out. Otherwise it starts a new login with
        // the last locale, which is null if login was never called.
        if( DDianleSDK.getInstance().isLogined){
            DDianleSDK.getInstance().logout();
        }else{
            login(mLocale);
        }

    }

    @Override
    public boolean isFuncitonSupport(String str) {
        // Reports every function name as unsupported.
        return false;
    }

    @Override
    public void pay(PayParams info) {
        // Every field is copied into OrderInfo under the SDK's names: money becomes amount,
        // orderId becomes cpOrderId and extString becomes extra.
        String openGooglePay       = info.getOpenGooglePay();
        String openMolPay          = info.getOpenMolPay();
        String accountId           = info.getAccountId();
        String money               = info.getMoney();
        String roleId              = info.getRoleId();
        String orderId             = info.getOrderId();
        String productId           = info.getProductId();
        String productName         = info.getProductName();
        String serverId            = info.getServerId();
        String serverName          = info.getServerName();
        String deviceId            = info.getDeviceId();
        String extString           = info.getExtString();

        OrderInfo orderInfo = new OrderInfo();
        // openGooglePay and openMolPay must be decimal integer strings; anything else makes
        // Integer.parseInt throw before the SDK is called.
        orderInfo.setOpenGooglePay(Integer.parseInt(openGooglePay));
        orderInfo.setOpenMolPay(Integer.parseInt(openMolPay));
        orderInfo.setAccountId(accountId);
        orderInfo.setAmount(money);
        orderInfo.setRoleId(roleId);
        orderInfo.setCpOrderId(orderId);
        orderInfo.setProductId(productId);
        orderInfo.setProductName(productName);
        orderInfo.setServerId(serverId);
        orderInfo.setServerName(serverName);
        orderInfo.setDeviceId(deviceId);
        orderInfo.setExtra(extString);
        // pid, set in initSDK, is parsed to 18 or 19 and passed as the payment id.
        DDianleSDK.getInstance().Pay(orderInfo,Integer.parseInt(pid),new PayTdCallback() {
            @Override
            public void payTdCall(String payPrice, String appChannel, String orderId, String currentRate, String paymentType, String paymentCurrencyType,String accountId) {
            }
        });
    }

    @Override
    public void share(short shareID,String url) {

        // shareID and url go to the SDK unchanged; only the callback decides which result code is
        // posted.
        DDianleSDK.getInstance().facebookShare(shareID, url, new ShareCallback() {
            @Override
            public void shareSuccess() {
                // 14: share succeeded
                MultiSDK.getInstance().onResult(14, "");
            }

            @Override
            public void shareFailed() {
                // 15: share failed
                MultiSDK.getInstance().onResult(15, "");
            }
        });
    }

    @Override
    public void onClickBackKey(){

    }
}
