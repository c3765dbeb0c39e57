/*
 * Stand-in for the mediation ad SDK's template ad loader, not the SDK: see StandInLoader.
 * isLoading is true from load until the answer.
 */
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInLoader;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate extends StandInLoader {
    public boolean isLoading;

    public MMAdTemplate(Context context, String tagId) {
        super(context, tagId);
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }

    public void load(final MMAdConfig config, final TemplateAdListener listener) {
        isLoading = true;
        answer(new Answer() {
            @Override
            public void loaded() {
                isLoading = false;
                listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(tagId, config)));
            }

            @Override
            public void failed(MMAdError error) {
                isLoading = false;
                listener.onTemplateAdLoadError(error);
            }
        });
    }
}
