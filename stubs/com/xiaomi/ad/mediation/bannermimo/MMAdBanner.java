/*
 * Stand-in for the mediation ad SDK's banner loader, not the SDK: see StandInLoader.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInLoader;

import java.util.Collections;
import java.util.List;

public class MMAdBanner extends StandInLoader {
    public MMAdBanner(Context context, String tagId) {
        super(context, tagId);
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }

    public void load(final MMAdConfig config, final BannerAdListener listener) {
        answer(new Answer() {
            @Override
            public void loaded() {
                listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(tagId, config)));
            }

            @Override
            public void failed(MMAdError error) {
                listener.onBannerAdLoadError(error);
            }
        });
    }
}
