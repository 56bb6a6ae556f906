/*
 * Stand-in for the game's C++ library, which implements NativeJni's native methods and is not
 * part of this project: a Robolectric shadow that prints each call as the game would receive it
 * and keeps the calls in order for tests to read. Tests clear them after each test.
 */
package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeJni.class)
public class ShadowNativeJni {

    private static final List<String> s_Calls = new ArrayList<String>();

    @Implementation
    protected static void nativeStoreInfoUpdated(String productId, String priceString) {
        receive("nativeStoreInfoUpdated(" + productId + ", " + priceString + ")");
    }

    @Implementation
    protected static void nativePaySuccess(String productId) {
        receive("nativePaySuccess(" + productId + ")");
    }

    @Implementation
    protected static void nativeRewardedVideoIsPlay(boolean isPlay) {
        receive("nativeRewardedVideoIsPlay(" + isPlay + ")");
    }

    @Implementation
    protected static void nativeRewardedVideoUpdated() {
        receive("nativeRewardedVideoUpdated()");
    }

    /** The calls the game has received, oldest first. */
    public static List<String> getCalls() {
        return s_Calls;
    }

    public static void reset() {
        s_Calls.clear();
    }

    private static void receive(String call) {
        System.out.println("game <- " + call);
        s_Calls.add(call);
    }
}
