package com.rentetor.sdk.callback;

import com.rentetor.sdk.bean.UserInfoModel;

/**
 * Stand-in for the DDianle SDK's login callback.
 */
public interface LoginCallback {
    void loginSuccess(UserInfoModel userInfo);

    void loginFailed();

    void logout();
}
