/*
 * Stand-in for Google's Mobile Ads SDK and its ad server, which this project can't have: it keeps
 * the app id, hands out the rewarded video ad, and decides whether an ad request can load.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    private static String s_AppId;

    public static void initialize(Context context, String appId) {
        s_AppId = appId;
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd(context);
    }

    /** The stand-in's rule for a load: it succeeds when the device has an active connection. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
