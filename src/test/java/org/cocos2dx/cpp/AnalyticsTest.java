package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.Umeng.helper.UmengHelper;

import org.junit.Test;

/**
 * The Umeng SDK keeps the first context it is given for the whole process, so this class runs in
 * a JVM of its own (surefire's reuseForks is off).
 */
public class AnalyticsTest extends GameTest {

    @Test
    public void analyticsReachUmeng() throws InterruptedException {
        launch(PLAY_SERVICES, PLAY_STORE);

        // one level at a time, each played for a moment: the SDK, on its own thread, drops a level
        // that lasted 0 ms
        AppActivity.levelAgent("1", UmengHelper.Agent_Level_Start);
        idle();
        Thread.sleep(300);
        AppActivity.levelAgent("1", UmengHelper.Agent_Level_fail);
        AppActivity.levelAgent("2", UmengHelper.Agent_Level_Start);
        idle();
        Thread.sleep(300);
        AppActivity.levelAgent("2", UmengHelper.Agent_Level_finish);
        AppActivity.payAgent(6.0, 600, 1);
        AppActivity.buyAgent("sword", 2, 50);
        AppActivity.eventAgent("share");
        AppActivity.eventAgent("rate");
        idle();
        // Pausing passes onPause on to the Umeng helper.
        controller.pause();

        SharedPreferences prefs = context.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
        // The SDK counts on its own thread: wait up to 100 × 50 ms = 5 s for all 6 + 2 = 8 entries
        // before asserting.
        for (int i = 0; i < 100 && prefs.getInt("gkvc", 0) + prefs.getInt("ekvc", 0) < 8; i++) {
            Thread.sleep(50);
        }
        assertEquals(6, prefs.getInt("gkvc", 0));
        assertEquals(2, prefs.getInt("ekvc", 0));
    }
}
