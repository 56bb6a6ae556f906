/*
 * Stand-in for the Mobile Ads SDK's rewarded video and its ad server: a load succeeds when the
 * device is online, and show() plays the loaded video through to its reward and close.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {

    private final Context m_Context;
    private RewardedVideoAdListener m_Listener;
    private boolean m_Loaded = false;

    public RewardedVideoAd(Context context) {
        m_Context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        m_Listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        m_Loaded = MobileAds.isOnline(m_Context);
        if (m_Listener == null) {
            return;
        }
        if (m_Loaded) {
            m_Listener.onRewardedVideoAdLoaded();
        } else {
            m_Listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        }
    }

    public boolean isLoaded() {
        return m_Loaded;
    }

    public void show() {
        if (!m_Loaded || m_Listener == null) {
            return;
        }
        m_Loaded = false;
        // Plays the whole video at once; the SDK's callbacks come while the player watches.
        m_Listener.onRewardedVideoAdOpened();
        m_Listener.onRewardedVideoStarted();
        m_Listener.onRewarded(new RewardItem());
        m_Listener.onRewardedVideoAdClosed();
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
        m_Loaded = false;
        m_Listener = null;
    }
}
