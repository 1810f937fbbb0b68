/*
 * Singleton that shows the activity's loading indicator and hides it after a timeout checked on
 * each onLogic tick, six seconds by default. onEnd does not hide it directly: it restarts the
 * timer with a 5 ms limit, so the next tick after that hides the indicator.
 */
package com.alnetix.game.view;

import com.alnetix.game.app.AppContext;

public class Loading {
    //loading默认最多显示6s，防偶发影响
    public boolean isCheckTime;//是否检查显示时间
    private long timeStart;//记录加载时间
    public static boolean isShow;//是否显示菊花
    private int checkTime;//判断显示时间
    private final static int LOADTIME=6000;//默认显示时间

    /********************单例访问********************************/
    private static Loading instance=null;
    public static Loading getInstance(){
        if(instance==null){
            instance=new Loading();
        }
        return instance;
    }
    /***************************************************/
    private Loading(){

    }

    public void onStart(){
        //默认启动的时候检测
        onStart(true);
    }
    public void onStart(boolean isCheckTime){
        this.isCheckTime=isCheckTime;
        checkTime=LOADTIME;
        timeStart=AppContext.getTime();
        AppContext.getActivity().showLoad();
        isShow=true;
    }
    public void onStart(int loadTime){
        // onStart() resets checkTime to the default, so the custom time has to be set after it.
        onStart();
        checkTime=loadTime;
    }
    public void onEnd(){
        if(isShow){
            onStart(5);
        }
    }
    public void onLogic(){
        if(isShow){
            if(isCheckTime){//正常检查时间
                if(AppContext.getTime()-timeStart>checkTime){
                    isShow=false;
                    AppContext.getActivity().hideLoading();
                }
            }
        }
    }


}
