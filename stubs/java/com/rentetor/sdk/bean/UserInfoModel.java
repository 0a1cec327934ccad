/*
 * An immutable account whose four values are fixed by the constructor.
 */
package com.rentetor.sdk.bean;

/**
 * Stand-in for the DDianle SDK's signed-in account.
 */
public class UserInfoModel {
    private final String uid;
    private final String userName;
    private final String token;
    private final String email;

    public UserInfoModel(String uid, String userName, String token, String email) {
        this.uid = uid;
        this.userName = userName;
        this.token = token;
        this.email = email;
    }

    public String getUId() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public String getEmail() {
        return email;
    }
}
