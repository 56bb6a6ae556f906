/*
 * Stand-in for the Mobile Ads SDK's banner view: with no ad server it loads when the device is
 * online and reports a network error otherwise.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private String m_AdUnitId;
    private AdSize m_AdSize;
    private AdListener m_AdListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        m_AdUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        m_AdSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        m_AdListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Fails at once, on the caller's thread; the SDK reports load results asynchronously.
        if (!MobileAds.isOnline(getContext()) && m_AdListener != null) {
            m_AdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        m_AdListener = null;
    }
}
