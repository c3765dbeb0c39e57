/*
 * Stand-in for the mediation ad SDK's classic interstitial loader: only the listener type that
 * the project's code declares; nothing loads through it.
 */
package com.xiaomi.ad.mediation.interstitialad;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.List;

public class MMAdInterstitial {
    public interface InsertAdListener {
        void onInsertAdLoaded(List<MMInterstitialAd> ads);

        void onInsertAdLoadError(MMAdError error);
    }
}
