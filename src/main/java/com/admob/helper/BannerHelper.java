/*
 * Builds a standard-size AdMob banner at construction and places it at the bottom centre of a
 * full-window container added over the activity's content. It starts loading the banner and keeps
 * it hidden until show(true). Load failures are only logged and never retried here.
 */
package com.admob.helper;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.cocos2dx.cpp.AppActivity;

public class BannerHelper {

    /**
     * Empty until init sets it to the class name; the failure listener logs with whatever value it
     * holds at that moment.
     */
    private String TAG = "";
    private AdView m_BannerAdView = null;
    private AppActivity m_AppActivity = null;
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(int i) {
            // Each of the four known AdMob error codes gets its own log line; any other code is
            // silently ignored.
            switch (i) {
                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                    //Something happened internally; for instance, an invalid response was received from the ad server.
                    Log.e(TAG, "admob banner ad => internal error");
                    break;
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    //The ad request was invalid; for instance, the ad unit ID was incorrect.
                    Log.e(TAG, "admob banner ad => invalid request");
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    //The ad request was unsuccessful due to network connectivity.
                    Log.e(TAG, "admob banner ad => network error");
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    //The ad request was successful, but no ad was returned due to lack of ad inventory.
                    Log.e(TAG, "admob banner ad => no fill");
                    break;
                default:
                    break;
            }
        }
    };

    public BannerHelper(AppActivity activity){
        m_AppActivity = activity;

        init();
    }

    private void init(){

        TAG = getClass().getName();

        m_BannerAdView = new AdView(m_AppActivity);
        m_BannerAdView.setAdUnitId(AdmobConsts.Admob_Banner_ID);
        m_BannerAdView.setAdSize(AdSize.BANNER);
        m_BannerAdView.setBackgroundColor(Color.argb(0,0,0,0));

        //添加到父类
        RelativeLayout bannerContainer = new RelativeLayout(m_AppActivity);
        // The container fills the whole window and sits on top of the existing content, so rules
        // relative to it put the banner at the window's bottom edge.
        m_AppActivity.addContentView(bannerContainer,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        //添加到Layout
        bannerContainer.addView(m_BannerAdView);

        //设置显示位置
        RelativeLayout.LayoutParams view_para = new RelativeLayout.LayoutParams(AdSize.BANNER.getWidthInPixels(m_AppActivity),AdSize.BANNER.getHeightInPixels(m_AppActivity));
        // The view is sized to the fixed banner size in this device's pixels, so these two rules
        // centre it horizontally and pin it to the bottom.
        view_para.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        view_para.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
        m_BannerAdView.setLayoutParams(view_para);

        //加载广告
        m_BannerAdView.setAdListener(adListener);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request goes out before the view is hidden, so the ad can already be loaded by the
        // time show(true) is first called.
        m_BannerAdView.loadAd(adRequest);

        //隐藏
        m_BannerAdView.setVisibility(View.GONE);
    }

    /**
     * true makes the banner visible, false sets it to GONE so it takes no layout space; repeating
     * the same value changes nothing.
     */
    public void show(boolean stutas){
        if(stutas){
            m_BannerAdView.setVisibility(View.VISIBLE);

        }else{
            m_BannerAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the activity's own onPause through AdmobHelper, so the banner's paused state
     * follows the app's.
     */
    public void onPause(){
        if(m_BannerAdView != null){
            m_BannerAdView.pause();
        }
    }

    public void onResume(){
        if(m_BannerAdView != null){
            m_BannerAdView.resume();
        }
    }

    public void onDestroy(){
        //当前Activity销毁时，调用AdView的destory方法
        if(m_BannerAdView != null){
            m_BannerAdView.destroy();
        }
    }
}
