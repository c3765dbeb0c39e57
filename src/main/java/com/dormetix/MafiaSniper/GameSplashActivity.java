/*
 * Shows a splash ad as the app's opening screen and then hands off to the game's main activity.
 * onCreate registers a listener with the shared HNSplashMgr and names MainActivity as the class to
 * enter afterwards. Only after both are set does it ask for the ad to be shown.
 */
package com.dormetix.MafiaSniper;

import android.os.Bundle;
import android.util.Log;

import com.hn.union.ad.sdk.api.HNSplashActivity;
import com.hn.union.ad.sdk.api.HNSplashMgr;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * 开屏广告页设置
 */
public class GameSplashActivity extends HNSplashActivity {
    private static final String TAG = GameSplashActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 1. create splash ad
        // 1.创建开屏广告
        HNSplashMgr.getInstance().createSplash(new IHNAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "splash onAdShow");
            }

            @Override
            public void onAdFailed(HNAdError hnAdError) {
                Log.i(TAG, "splash onAdFailed: " + hnAdError.toString());
            }

            @Override
            public void onAdReady() {
                Log.i(TAG, "splash onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "splash onAdClick");

            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "splash onAdDismissed");

            }

            @Override
            public void onAdReward() {
                Log.i(TAG, "splash onAdReward");

            }
        });

        // 2.setting SplashActivity entry class
        // 2.设置游戏页面入口类
        HNSplashMgr.getInstance().setSplashEntryClsNm(MainActivity.class.getName());

        // 3.show splash
        // 3.显示开屏广告
        showSplash();
    }

    /**
     * Called last in onCreate, once the listener and the entry class are already in place.
     */
    private void showSplash() {
        // 开屏广告位id
        HNSplashMgr.getInstance().showSplash("1000003352");
    }


}
