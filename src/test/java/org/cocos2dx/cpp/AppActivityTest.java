/*
 * Launches with both Play packages: the video reports ready once and no toast appears, and then
 * the controller walks pause, resume, stop and destroy through AppActivity's lifecycle forwarding.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AppActivityTest extends GameTest {

    @Test
    public void launchStartsEveryHelperAndPassesTheLifecycle() {
        AppActivity activity = launch(PLAY_SERVICES, PLAY_STORE);

        assertEquals(AppActivity.class.getName(),
                activity.getIntent().getComponent().getClassName());
        assertEquals(Arrays.asList("nativeRewardedVideoIsPlay(true)"), calls());
        assertNull(ShadowToast.getTextOfLatestToast());
        controller.pause().resume().pause().stop().destroy();
    }
}
