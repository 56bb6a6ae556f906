package com.admob.helper;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.cpp.AppActivity;

/**
 * Interstitial that is kept preloaded: it is loaded at creation, reloaded each time one is
 * closed, and requested again a little after a load fails.
 */
public class InterstitialHelper {

    private String TAG = "";
    private InterstitialAd m_InterstitialAd = null;
    private AppActivity m_AppActivity = null;

    private AdListener adListener = new AdListener() {
        @Override
        public void onAdClosed() {
            // Requesting the next ad as soon as this one closes means the following show() call
            // may find one ready.
            load();
        }

        @Override
        public void onAdFailedToLoad(int i) {
            switch (i) {
                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                    //Something happened internally; for instance, an invalid response was received from the ad server.
                    Log.e(TAG, "admob interstitial ad => internal error");
                    break;
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    //The ad request was invalid; for instance, the ad unit ID was incorrect.
                    Log.e(TAG, "admob interstitial ad => invalid request");
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    //The ad request was unsuccessful due to network connectivity.
                    Log.e(TAG, "admob interstitial ad => network error");
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    //The ad request was successful, but no ad was returned due to lack of ad inventory.
                    Log.e(TAG, "admob interstitial ad => no fill");
                    break;
                default:
                    break;
            }
            // Ask again a little later, so an ad can become ready once the network or fill returns.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    load();
                }
            }, AdmobConsts.Admob_Retry_Delay);
        }
    };

    public InterstitialHelper(AppActivity activity){
        m_AppActivity = activity;

        init();
    }

    private void init(){

        TAG = getClass().getName();

        m_InterstitialAd = new InterstitialAd(m_AppActivity);
        m_InterstitialAd.setAdUnitId(AdmobConsts.Admob_Interstitial_ID);

        m_InterstitialAd.setAdListener(adListener);

        load();
    }

    private void load() {
        AdRequest adRequest = new AdRequest.Builder().build();

        m_InterstitialAd.loadAd(adRequest);
    }

    /**
     * Does nothing if no ad has finished loading yet, so callers get no signal that nothing was
     * shown.
     */
    public void show(){
        if(m_InterstitialAd.isLoaded()){
            m_InterstitialAd.show();
        }
    }
}
