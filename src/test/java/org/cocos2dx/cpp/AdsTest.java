/*
 * Tests the ad entry points of AppActivity under Robolectric, where stub ad classes load only when
 * the device reports an active connection. Each test calls a static method, then idle() so the
 * queued message runs on the main looper before its assertions. Rewarded-video readiness is
 * observed through the native calls that ShadowNativeJni records.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.admob.helper.AdmobConsts;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends GameTest {

    @Test
    public void bannerSitsHiddenAtBottomCentreUntilShown() {
        AppActivity activity = launch(PLAY_SERVICES, PLAY_STORE);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The ad helper's container is taken to be the last child added to the content view.
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        View banner = container.getChildAt(0);
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();

        assertTrue(banner instanceof AdView);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().height);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(View.GONE, banner.getVisibility());
        AppActivity.showBanner(true);
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        AppActivity.showBanner(false);
        idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialIsShownOnceAndReloadedAfterItCloses() {
        launch(PLAY_SERVICES, PLAY_STORE);
        // The show count is static for the whole process, so the test reads a baseline instead of
        // assuming zero.
        int shown = InterstitialAd.getShowCount();

        AppActivity.showInterstitial();
        idle();
        assertEquals(shown + 1, InterstitialAd.getShowCount());
        // This second show only counts if the helper reloaded the interstitial after onAdClosed,
        // because the stub's show() does nothing when nothing is loaded.
        AppActivity.showInterstitial();
        idle();
        assertEquals(shown + 2, InterstitialAd.getShowCount());
    }

    @Test
    public void rewardedVideoRewardsThenReportsReadinessAgain() {
        launch(PLAY_SERVICES, PLAY_STORE);

        AppActivity.showVideo();
        idle();
        // The first entry comes from the load during launch, since calls() was not cleared. show()
        // then rewards (Updated), the close reports false, and the reload reports true again.
        assertEquals(Arrays.asList("nativeRewardedVideoIsPlay(true)", "nativeRewardedVideoUpdated()",
                "nativeRewardedVideoIsPlay(false)", "nativeRewardedVideoIsPlay(true)"), calls());
    }

    @Test
    public void offlineNothingLoadsOrShowsUntilTheNetworkReturns() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // The connection is removed before launch, so the loads started in onCreate already fail.
        shadowOf(manager).setActiveNetworkInfo(null);
        launch(PLAY_SERVICES, PLAY_STORE);
        int shown = InterstitialAd.getShowCount();

        AppActivity.showInterstitial();
        AppActivity.showVideo();
        idle();
        List<String> errors = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            errors.add(item.msg);
        }
        assertTrue(errors.containsAll(Arrays.asList("admob banner ad => network error",
                "admob interstitial ad => network error", "admob RewardedVideo ad => network error")));
        assertEquals(shown, InterstitialAd.getShowCount());
        assertTrue(calls().isEmpty());

        shadowOf(manager).setActiveNetworkInfo(online);
        // Advancing the main looper by the retry delay lets the helper's scheduled reloads run
        // once the connection is back. That is why the interstitial now shows and the video
        // reports ready exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdmobConsts.Admob_Retry_Delay));
        AppActivity.showInterstitial();
        idle();
        assertEquals(shown + 1, InterstitialAd.getShowCount());
        assertEquals(Arrays.asList("nativeRewardedVideoIsPlay(true)"), calls());
    }
}
