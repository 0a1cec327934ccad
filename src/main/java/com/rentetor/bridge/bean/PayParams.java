/*
 * Holds one payment request as twelve text fields that Unity fills through setters and the channel
 * reads through getters; nothing is checked or converted here.
 */
package com.rentetor.bridge.bean;

/**
 * A payment as Unity fills it; every value is text.
 */
public class PayParams {
    /**
     * openGooglePay and openMolPay hold numeric switches as text, e.g. "1" and "0"; a non-number
     * such as "yes" makes pay throw NumberFormatException before anything reaches the SDK, as
     * SdkJobsTest shows.
     */
    private String openGooglePay;
    private String openMolPay;
    private String accountId;
    /**
     * Decimal text, e.g. "4.99"; the SDK's order logs it as amount.
     */
    private String money;
    private String roleId;
    /**
     * The game's own order id; the SDK's order logs it as cpOrderId.
     */
    private String orderId;
    private String productId;
    private String productName;
    private String serverId;
    private String serverName;
    private String deviceId;
    /**
     * Passed through as-is; the SDK's order logs it as extra.
     */
    private String extString;

    public String getOpenGooglePay() {
        return openGooglePay;
    }

    public void setOpenGooglePay(String openGooglePay) {
        this.openGooglePay = openGooglePay;
    }

    public String getOpenMolPay() {
        return openMolPay;
    }

    public void setOpenMolPay(String openMolPay) {
        this.openMolPay = openMolPay;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getExtString() {
        return extString;
    }

    public void setExtString(String extString) {
        this.extString = extString;
    }
}
