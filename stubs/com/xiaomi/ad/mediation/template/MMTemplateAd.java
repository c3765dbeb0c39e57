/*
 * Stand-in for the mediation ad SDK's template ad, not the SDK: rendered into the config's
 * template container; a tap dismisses it.
 */
package com.xiaomi.ad.mediation.template;

import android.graphics.Color;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

public class MMTemplateAd extends StandInAd {
    private final MMAdConfig config;

    MMTemplateAd(String tagId, MMAdConfig config) {
        super(tagId);
        this.config = config;
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }

    public void showAd(final TemplateAdInteractionListener listener) {
        listener.onAdLoaded();
        place(config.templateContainer, Color.rgb(0x00, 0x83, 0x8F), new Runnable() {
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
