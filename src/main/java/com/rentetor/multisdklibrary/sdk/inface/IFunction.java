package com.rentetor.multisdklibrary.sdk.inface;

import com.rentetor.bridge.bean.PayParams;
import com.rentetor.bridge.bean.RoleInfoBean;

/**
 * The functions a channel offers to Unity. Outcomes come back through MultiSDK.onResult.
 */
public interface IFunction {
    void extFunction(String s);

    void submitData(int type, RoleInfoBean roleInfo);

    void login(String locale);

    void logout();

    boolean isFuncitonSupport(String str);

    void pay(PayParams info);

    void share(short shareID, String url);

    void onClickBackKey();
}
