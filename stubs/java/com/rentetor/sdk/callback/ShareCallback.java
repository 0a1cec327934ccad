package com.rentetor.sdk.callback;

/**
 * Stand-in for the DDianle SDK's share callback.
 */
public interface ShareCallback {
    void shareSuccess();

    void shareFailed();
}
