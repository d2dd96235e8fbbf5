// Stand-in for Google Mobile Ads (not on Maven Central): the reward that a rewarded ad hands out.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
