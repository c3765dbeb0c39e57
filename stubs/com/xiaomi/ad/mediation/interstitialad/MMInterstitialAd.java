/*
 * Stand-in for the mediation ad SDK's classic interstitial ad: it has no activity to show on, so
 * show only reports it shown.
 */
package com.xiaomi.ad.mediation.interstitialad;

import com.xiaomi.ad.mediation.StandInAd;

public class MMInterstitialAd extends StandInAd {
    MMInterstitialAd(String tagId) {
        super(tagId);
    }

    public interface AdInsertActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }

    public void show(AdInsertActionListener listener) {
        log("shown");
        listener.onAdShow();
    }
}
