/*
 * A write-only order: each setter stores its value without checks, and toString is the only way
 * the values come back out, as text for the pay log.
 */
package com.rentetor.sdk.bean;

/**
 * Stand-in for the DDianle SDK's order: what the game sets, printed by toString().
 */
public class OrderInfo {
    private int    openGooglePay;
    private int    openMolPay;
    private String accountId;
    private String amount;
    private String roleId;
    private String cpOrderId;
    private String productId;
    private String productName;
    private String serverId;
    private String serverName;
    private String deviceId;
    private String extra;

    public void setOpenGooglePay(int openGooglePay) {
        this.openGooglePay = openGooglePay;
    }

    public void setOpenMolPay(int openMolPay) {
        this.openMolPay = openMolPay;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "OrderInfo{openGooglePay=" + openGooglePay + ", openMolPay=" + openMolPay + ", accountId=" + accountId
                + ", amount=" + amount + ", roleId=" + roleId + ", cpOrderId=" + cpOrderId + ", productId=" + productId
                + ", productName=" + productName + ", serverId=" + serverId + ", serverName=" + serverName
                + ", deviceId=" + deviceId + ", extra=" + extra + "}";
    }
}
