/*
 * Starts the AdMob SDK with the app ID, then builds one banner, one interstitial and one rewarded
 * video helper, and routes show and lifecycle calls to them.
 */
package com.admob.helper;

import com.google.android.gms.ads.MobileAds;

import org.cocos2dx.cpp.AppActivity;

public class AdmobHelper {

    private BannerHelper m_BannerHelper = null;
    private InterstitialHelper m_InterstitialHelper = null;
    private VideoHelper m_VideoHelper = null;

    public AdmobHelper(AppActivity activity){
        //初始化admob
        MobileAds.initialize(activity, AdmobConsts.Admob_App_ID);

        // The helpers are built only after initialize, since each starts loading its ad in its own
        // constructor.
        m_BannerHelper = new BannerHelper(activity);
        m_InterstitialHelper = new InterstitialHelper(activity);
        m_VideoHelper = new VideoHelper(activity);
    }

    public void showBanner(boolean stutas){
        m_BannerHelper.show(stutas);
    }

    public void showInterstitial(){
        m_InterstitialHelper.show();
    }

    public void showVideo(){
        m_VideoHelper.show();
    }

    /**
     * Only the banner and video helpers get lifecycle calls; the interstitial helper has no pause,
     * resume or destroy methods.
     */
    public void onPause(){
        m_BannerHelper.onPause();
        m_VideoHelper.onPause();
    }

    public void onResume(){
        m_BannerHelper.onResume();
        m_VideoHelper.onResume();
    }

    public void onDestroy(){
        m_BannerHelper.onDestroy();
        m_VideoHelper.onDestroy();
    }
}
