/*
 * Stand-in for the mediation ad SDK's reward video loader, not the SDK: see StandInLoader.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInLoader;

public class MMAdRewardVideo extends StandInLoader {
    public MMAdRewardVideo(Context context, String tagId) {
        super(context, tagId);
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    public void load(final MMAdConfig config, final RewardVideoAdListener listener) {
        answer(new Answer() {
            @Override
            public void loaded() {
                listener.onRewardVideoAdLoaded(new MMRewardVideoAd(tagId, new MMAdReward(config.rewardName, config.rewardCount)));
            }

            @Override
            public void failed(MMAdError error) {
                listener.onRewardVideoAdLoadError(error);
            }
        });
    }
}
