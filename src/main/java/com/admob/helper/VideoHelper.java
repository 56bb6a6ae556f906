/*
 * Keeps one AdMob rewarded video preloaded and reports its state to native game code through
 * NativeJni. A load is requested at creation, after each close and after a delay following each
 * failure. A successful load sends true to native code, and each earned reward sends a reward
 * update followed by the current loaded state.
 */
package com.admob.helper;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.NativeJni;

public class VideoHelper {

    private String TAG = "";
    private RewardedVideoAd m_RewardedVideoAd = null;
    private AppActivity m_AppActivity = null;

    private RewardedVideoAdListener adListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            // Signals native code with true as soon as an ad finishes loading.
            NativeJni.nativeRewardedVideoIsPlay(true);
        }

        @Override
        public void onRewardedVideoAdOpened() {

        }

        @Override
        public void onRewardedVideoStarted() {

        }

        @Override
        public void onRewardedVideoAdClosed() {
            // Requests the next ad as soon as the current one is closed, so that show() can
            // succeed again later.
            load();
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            NativeJni.nativeRewardedVideoUpdated();
            // Sends the loaded state right after the reward, so native code learns whether another
            // video can play before the next load callback.
            NativeJni.nativeRewardedVideoIsPlay(m_RewardedVideoAd.isLoaded());
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {

        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int i) {
            switch (i){
                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                    Log.e(TAG, "admob RewardedVideo ad => internal error");
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    Log.e(TAG, "admob RewardedVideo ad => network error");
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    Log.e(TAG, "admob RewardedVideo ad => no fill");
                    break;
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    Log.e(TAG, "admob RewardedVideo ad => invalid request");
                    break;
                default:
                    break;
            }
            // Ask again a little later, so an ad can become ready once the network or fill returns.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                // Failures are only logged above, and every failure code, including the default
                // case, schedules this retry on the main thread after Admob_Retry_Delay. With
                // 30000 ms, a lasting outage gives one request every 30 seconds.
                @Override
                public void run() {
                    load();
                }
            }, AdmobConsts.Admob_Retry_Delay);
        }
    };

    public VideoHelper(AppActivity activity){
        m_AppActivity = activity;

        init();
    }

    private void init(){

        TAG = getClass().getName();

        // The SDK hands back one rewarded video instance for the activity, and the listener is set
        // before the first load so that no callback is missed.
        m_RewardedVideoAd = MobileAds.getRewardedVideoAdInstance(m_AppActivity);
        m_RewardedVideoAd.setRewardedVideoAdListener(adListener);

        load();
    }

    private void load(){
        AdRequest adRequest = new AdRequest.Builder().build();

        m_RewardedVideoAd.loadAd(AdmobConsts.Admob_Video_ID,adRequest);
    }

    /**
     * Does nothing if no ad is loaded; native code learns readiness only through the listener
     * calls.
     */
    public void show(){
        if(m_RewardedVideoAd.isLoaded()){
            m_RewardedVideoAd.show();
        }
    }

    /**
     * Pause, resume and destroy pass the same activity the instance was obtained for.
     */
    public void onPause(){
        if(m_RewardedVideoAd != null){
            m_RewardedVideoAd.pause(m_AppActivity);
        }
    }

    public void onResume(){
        if(m_RewardedVideoAd != null){
            m_RewardedVideoAd.resume(m_AppActivity);
        }
    }

    public void onDestroy(){
        if(m_RewardedVideoAd != null){
            m_RewardedVideoAd.destroy(m_AppActivity);
        }
    }
}
