package com.rentetor.sdk.callback;

/**
 * Stand-in for the DDianle SDK's pay callback.
 */
public interface PayTdCallback {
    void payTdCall(String payPrice, String appChannel, String orderId, String currentRate, String paymentType, String paymentCurrencyType, String accountId);
}
