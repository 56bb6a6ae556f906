/*
 * Stand-in for the Mobile Ads SDK's interstitial and its ad server: a load succeeds when the
 * device is online, and show() shows the loaded ad, which the player then closes.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private static int s_ShowCount = 0;

    private final Context m_Context;
    private String m_AdUnitId;
    private AdListener m_AdListener;
    private boolean m_Loaded = false;

    public InterstitialAd(Context context) {
        m_Context = context;
    }

    /** How many interstitials have been shown in this process. */
    public static int getShowCount() {
        return s_ShowCount;
    }

    public void setAdUnitId(String adUnitId) {
        m_AdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        m_AdListener = adListener;
    }

    public void loadAd(AdRequest request) {
        m_Loaded = MobileAds.isOnline(m_Context);
        if (!m_Loaded && m_AdListener != null) {
            m_AdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        }
    }

    public boolean isLoaded() {
        return m_Loaded;
    }

    public void show() {
        if (!m_Loaded) {
            return;
        }
        m_Loaded = false;
        s_ShowCount++;
        if (m_AdListener != null) {
            // Closes at once; the SDK calls this only when the player dismisses the ad.
            m_AdListener.onAdClosed();
        }
    }
}
