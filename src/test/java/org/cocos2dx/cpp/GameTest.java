/*
 * Serves as the base for every AppActivity test. launch installs the requested packages, which the
 * stubs check to decide whether Play services and billing are present, and then starts AppActivity
 * from the launcher intent. idle runs whatever AppActivity queued on the main looper, calls
 * exposes the native calls recorded by ShadowNativeJni, and reset clears that record and the stub
 * store after each test.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.iab.util.IabHelper;

import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Launches AppActivity as a phone does and reaches it as the game's native code does. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    /**
     * These are the package names the stub availability check and billing setup look up.
     */
    static final String PLAY_SERVICES = "com.google.android.gms";
    static final String PLAY_STORE = "com.android.vending";

    final Context context = RuntimeEnvironment.getApplication();
    ActivityController<AppActivity> controller;

    /** Installs the given packages on the device, then starts the app from its launcher intent. */
    AppActivity launch(String... packages) {
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity through create, start and resume, so the helpers exist and
        // the launch-time ad loads have run.
        controller = Robolectric.buildActivity(AppActivity.class, intent).setup();
        return controller.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> calls() {
        return ShadowNativeJni.getCalls();
    }

    /**
     * The recorded calls and the stub store are static and would otherwise carry over into the
     * next test.
     */
    @After
    public void reset() {
        ShadowNativeJni.reset();
        IabHelper.resetStore();
    }
}
