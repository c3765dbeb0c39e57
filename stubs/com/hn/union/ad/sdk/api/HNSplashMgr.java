/*
 * Stand-in for the HN union SDK's splash ads, not the SDK: for a non-empty ad id the splash is
 * ready, shown and dismissed at once, for an empty one it fails; either way the entry class is
 * started and the splash activity finishes.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNSplashMgr {
    public static final int ERROR_NO_AD_ID = -1;

    private static final HNSplashMgr INSTANCE = new HNSplashMgr();

    Activity activity;
    private IHNAdListener listener;
    private String entryClassName;

    public static HNSplashMgr getInstance() {
        return INSTANCE;
    }

    public void createSplash(IHNAdListener listener) {
        this.listener = listener;
    }

    public void setSplashEntryClsNm(String className) {
        entryClassName = className;
    }

    public void showSplash(String adId) {
        Log.d("HNSplashMgr", "showSplash " + adId);
        if (TextUtils.isEmpty(adId)) {
            listener.onAdFailed(new HNAdError(ERROR_NO_AD_ID, "no splash ad id"));
        } else {
            listener.onAdReady();
            listener.onAdShow();
            listener.onAdDismissed();
        }
        activity.startActivity(new Intent().setClassName(activity, entryClassName));
        activity.finish();
    }
}
