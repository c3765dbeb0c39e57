/*
 * Stand-in for the mediation ad SDK's reward video, not the SDK: shown over the activity's
 * content, the "video" plays to its end at once (shown, complete, reward); a tap closes it.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.graphics.Color;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

public class MMRewardVideoAd extends StandInAd {
    private final MMAdReward reward;
    private RewardVideoAdInteractionListener listener;

    MMRewardVideoAd(String tagId, MMAdReward reward) {
        super(tagId);
        this.reward = reward;
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final RewardVideoAdInteractionListener shown = listener;
        place(content(activity), Color.rgb(0xEF, 0x6C, 0x00), new Runnable() {
            @Override
            public void run() {
                shown.onAdClosed(MMRewardVideoAd.this);
            }
        });
        shown.onAdShown(this);
        shown.onAdVideoComplete(this);
        log("reward " + reward.count + " " + reward.name);
        shown.onAdReward(this, reward);
    }
}
