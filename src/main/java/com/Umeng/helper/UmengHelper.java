/*
 * Thin wrapper over the Umeng game analytics agent for one activity: the constructor starts the
 * agent with debug mode off, and onResume and onPause pass the activity's lifecycle on to it. The
 * other methods forward level progress, payments, purchases and custom events directly.
 */
package com.Umeng.helper;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.cpp.AppActivity;

public class UmengHelper {

    public static final int Agent_Level_Start = 1;
    public static final int Agent_Level_fail = 2;
    public static final int Agent_Level_finish = 3;

    private AppActivity m_Activity = null;

    public UmengHelper(AppActivity activity){
        m_Activity = activity;
        UMGameAgent.init(m_Activity);
        UMGameAgent.setDebugMode(false);
    }

    public void onResume(){
        UMGameAgent.onResume(m_Activity);
    }

    public void onPause(){
        UMGameAgent.onPause(m_Activity);
    }

    public void levelAgent(String level, int step){
        if(step == Agent_Level_Start){
            UMGameAgent.startLevel(level);
        }else if(step == Agent_Level_fail){
            UMGameAgent.failLevel(level);
        }else{
            UMGameAgent.finishLevel(level);
        }
    }

    public void payAgent(double money,double coin,int source){
        UMGameAgent.pay(money,coin,source);
    }

    public void buyAgent(String item, int number, double price){
        UMGameAgent.buy(item,number,price);
    }

    public void eventAgent(String eventId){
        MobclickAgent.onEvent(m_Activity,eventId);
    }
}
