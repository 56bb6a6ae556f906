/*
 * Serves as the bridge between the native game and its Java helpers for ads, in-app billing and
 * analytics. Each public static method packs its arguments into a Message and queues it on
 * m_Handler. The handler's switch then calls the matching helper method on the main thread. The
 * helpers are built in onCreate and receive the activity's lifecycle calls. sendMessage
 * dereferences m_AppActivity, so any static call made before onCreate has stored the instance
 * throws a NullPointerException.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.Umeng.helper.UmengBuyModle;
import com.Umeng.helper.UmengHelper;
import com.Umeng.helper.UmengLevelModle;
import com.Umeng.helper.UmengPayModle;
import com.admob.helper.AdmobHelper;
import com.google.iab.util.IabPayHelper;

/**
 * The game's activity: it owns the ad, analytics and billing helpers, and its static methods are
 * what the native game code calls. Those calls arrive on the game's thread, so each one is handed
 * to the UI thread as a message.
 */
public class AppActivity extends Activity {

    /**
     * Message codes: each static method below sends exactly one of these, and the handler's switch
     * maps it back, so the values must stay distinct.
     */
    private static final int Msg_Show_Banner = 1;
    private static final int Msg_Show_Interstitial = 2;
    private static final int Msg_Show_Video = 3;
    private static final int Msg_Add_Product_ID = 4;
    private static final int Msg_Get_Product_Attr = 5;
    private static final int Msg_Buy = 6;
    private static final int Msg_Level_Agent = 7;
    private static final int Msg_Pay_Agent = 8;
    private static final int Msg_Buy_Agent = 9;
    private static final int Msg_Event_Agent = 10;

    /**
     * Set in onCreate, so the static methods always post to the most recently created activity's
     * handler.
     */
    private static AppActivity m_AppActivity = null;

    private UmengHelper m_UmengHelper = null;
    private AdmobHelper m_AdmobHelper = null;
    private IabPayHelper m_IabPayHelper = null;

    /**
     * Bound to the main looper when the field is initialised, so handleMessage runs on the main
     * thread whatever thread posted. It handles messages in posting order, so two addProductID
     * calls followed by getProductAttr reach the billing helper in that same order.
     */
    private Handler m_Handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Msg_Show_Banner:
                    // msg.obj is the Boolean autoboxed from showBanner's argument.
                    m_AdmobHelper.showBanner((Boolean) msg.obj);
                    break;
                case Msg_Show_Interstitial:
                    m_AdmobHelper.showInterstitial();
                    break;
                case Msg_Show_Video:
                    m_AdmobHelper.showVideo();
                    break;
                case Msg_Add_Product_ID:
                    m_IabPayHelper.addProductID((String) msg.obj);
                    break;
                case Msg_Get_Product_Attr:
                    m_IabPayHelper.getProductAttr();
                    break;
                case Msg_Buy:
                    m_IabPayHelper.buy((String) msg.obj);
                    break;
                // Analytics calls arrive as one model object because a Message carries a single
                // obj; the fields are unpacked here.
                case Msg_Level_Agent:
                    UmengLevelModle level = (UmengLevelModle) msg.obj;
                    m_UmengHelper.levelAgent((String) level.get_level(), level.get_step());
                    break;
                case Msg_Pay_Agent:
                    UmengPayModle pay = (UmengPayModle) msg.obj;
                    m_UmengHelper.payAgent(pay.get_money(), pay.get_coin(), pay.get_source());
                    break;
                case Msg_Buy_Agent:
                    UmengBuyModle buy = (UmengBuyModle) msg.obj;
                    m_UmengHelper.buyAgent(buy.get_item(), buy.get_number(), buy.get_price());
                    break;
                case Msg_Event_Agent:
                    m_UmengHelper.eventAgent((String) msg.obj);
                    break;
                // An unknown code is dropped silently.
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler only runs on the main thread, as onCreate does, so a message posted while
        // the helpers are still being built is handled after they exist.
        m_AppActivity = this;

        m_UmengHelper = new UmengHelper(this);
        m_AdmobHelper = new AdmobHelper(this);
        m_IabPayHelper = new IabPayHelper(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        m_UmengHelper.onResume();
        m_AdmobHelper.onResume();
    }

    @Override
    protected void onPause() {
        m_UmengHelper.onPause();
        m_AdmobHelper.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Only the ad and billing helpers get onDestroy; the Umeng helper receives only resume and
        // pause.
        m_AdmobHelper.onDestroy();
        m_IabPayHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing helper gets the first look at every activity result; the default handling
        // runs only when it returns false.
        if (!m_IabPayHelper.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private static void sendMessage(int what, Object obj) {
        // obtainMessage takes a Message from the shared pool, and sendToTarget queues it on
        // m_Handler.
        m_AppActivity.m_Handler.obtainMessage(what, obj).sendToTarget();
    }

    public static void showBanner(boolean stutas) {
        sendMessage(Msg_Show_Banner, stutas);
    }

    public static void showInterstitial() {
        sendMessage(Msg_Show_Interstitial, null);
    }

    public static void showVideo() {
        sendMessage(Msg_Show_Video, null);
    }

    public static void addProductID(String productID) {
        sendMessage(Msg_Add_Product_ID, productID);
    }

    public static void getProductAttr() {
        sendMessage(Msg_Get_Product_Attr, null);
    }

    public static void buy(String productID) {
        sendMessage(Msg_Buy, productID);
    }

    public static void levelAgent(String level, int step) {
        // Each analytics call allocates a new model object per message, and the handler reads it
        // once.
        sendMessage(Msg_Level_Agent, new UmengLevelModle(level, step));
    }

    public static void payAgent(double money, double coin, int source) {
        sendMessage(Msg_Pay_Agent, new UmengPayModle(money, coin, source));
    }

    public static void buyAgent(String item, int number, double price) {
        sendMessage(Msg_Buy_Agent, new UmengBuyModle(item, number, price));
    }

    public static void eventAgent(String eventId) {
        sendMessage(Msg_Event_Agent, eventId);
    }
}
