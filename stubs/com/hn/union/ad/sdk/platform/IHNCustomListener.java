/*
 * Stand-in for the HN union SDK's custom data callbacks.
 */
package com.hn.union.ad.sdk.platform;

public interface IHNCustomListener {
    void onSuccess(String customDataJsonStr);

    void onFail(String errorMsg);
}
