/*
 * Declares static native methods through which Java code reports Facebook login and friends, store
 * prices, completed purchases and rewarded-video state to native code.
 */
package org.cocos2dx.cpp;

public class NativeJni {

    public static native void nativeFacebookLoginUpdated(String error, String token);

    public static native void nativeFacebookFriendsUpdated(String info);

    public static native void nativeStoreInfoUpdated(String productId, String priceString);

    public static native void nativePaySuccess(String productId);

    public static native void nativeRewardedVideoIsPlay(boolean isPlay);

    public static native void nativeRewardedVideoUpdated();
}
