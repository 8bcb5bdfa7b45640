// Stand-in for the reward that a reward video of Xiaomi's ad mediation service grants (see MMAdLoader).
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
