/*
 * Stand-in for the mediation ad SDK's reward: the name and count the load config asked for.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
    final String name;
    final int count;

    MMAdReward(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
