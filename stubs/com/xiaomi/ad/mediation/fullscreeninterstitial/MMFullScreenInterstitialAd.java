/*
 * Stand-in for the mediation ad SDK's full-screen interstitial ad, not the SDK: shown over the
 * activity's content; a tap closes it.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.graphics.Color;

import com.xiaomi.ad.mediation.StandInAd;

public class MMFullScreenInterstitialAd extends StandInAd {
    MMFullScreenInterstitialAd(String tagId) {
        super(tagId);
    }

    public void showAd(Activity activity) {
        place(content(activity), Color.rgb(0x6A, 0x1B, 0x9A), new Runnable() {
            @Override
            public void run() {
                log("closed");
            }
        });
    }
}
