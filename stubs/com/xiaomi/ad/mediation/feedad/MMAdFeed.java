/*
 * Stand-in for the mediation ad SDK's feed (native) ad loader, not the SDK: see StandInLoader.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInLoader;

import java.util.Collections;
import java.util.List;

public class MMAdFeed extends StandInLoader {
    public MMAdFeed(Context context, String tagId) {
        super(context, tagId);
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }

    public void load(MMAdConfig config, final FeedAdListener listener) {
        answer(new Answer() {
            @Override
            public void loaded() {
                listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd(tagId)));
            }

            @Override
            public void failed(MMAdError error) {
                listener.onFeedAdLoadError(error);
            }
        });
    }
}
