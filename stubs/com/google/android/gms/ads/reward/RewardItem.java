/*
 * Stand-in for the Mobile Ads SDK's reward item, handed to onRewarded.
 */
package com.google.android.gms.ads.reward;

public class RewardItem {
}
