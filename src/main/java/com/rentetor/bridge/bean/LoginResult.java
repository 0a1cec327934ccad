/*
 * Carries one signed-in account's five text fields and renders them as a JSON object string, which
 * SdkJobsTest reads back from the code 3 login result.
 */
package com.rentetor.bridge.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A signed-in account as Unity receives it: toString() gives a JSON object.
 */
public class LoginResult {
    private String uid;
    private String userName;
    private String pid;
    private String token;
    private String email;

    public LoginResult(String uid, String userName, String pid, String token, String email) {
        this.uid = uid;
        this.userName = userName;
        this.pid = pid;
        this.token = token;
        this.email = email;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            // A null value drops its key, because JSONObject.put removes a name mapped to null, so
            // callers pass "" where a key must stay.
            json.put("uid", uid).put("userName", userName).put("pid", pid).put("token", token).put("email", email);
        } catch (JSONException e) {
            // Only logged; the JSON built so far is still returned.
            e.printStackTrace();
        }
        return json.toString();
    }
}
