/*
 * Stand-in for the mediation ad SDK's banner ad, not the SDK: shown in the config's banner
 * container; a tap dismisses it.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandInAd;

public class MMBannerAd extends StandInAd {
    private final MMAdConfig config;

    MMBannerAd(String tagId, MMAdConfig config) {
        super(tagId);
        this.config = config;
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }

    public void show(final AdBannerActionListener listener) {
        place(config.bannerContainer, Color.rgb(0x2E, 0x7D, 0x32), new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        });
        listener.onAdShow();
    }

    public void destroy() {
        log("destroy");
        remove();
    }
}
