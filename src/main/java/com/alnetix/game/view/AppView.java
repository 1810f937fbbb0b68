/*
 * Central hub for the game screens: it owns the current view, two alert slots and a shared loading
 * widget, and routes each frame's logic, touch and draw to whichever of these is active. When the
 * real screen is not 540x960 it builds a scaling matrix; once a scene change has flagged this,
 * frames are drawn into the matrix's offscreen drawer at 540x960, that bitmap is stretched onto
 * the real canvas, and touches pass through the matrix first. While the loading widget shows, it
 * takes logic, touches and drawing in place of the view.
 */
package com.alnetix.game.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.app.AppData;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.ui.alert.AlertCancelOk;
import com.alnetix.game.module.game.ui.alert.AlertOk;
import com.alnetix.game.module.sdk.SDKModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.alert.AlertLine;
import com.alnetix.game.view.alert.AlertScale;
import com.alnetix.game.view.matrix.draw.MatrixScale;
import com.alnetix.game.view.widget.dialog.DialogButOkListener;

/**
 * 用于切换界面
 */
@SuppressLint("WrongCall")
public class AppView {
    private static AppView instance=null;
    /**
     * Records the real screen size and makes this the object getInstance returns; the scaling
     * matrix is created only for a size other than 540x960.
     */
    public AppView(int wid,int hei){
        instance=this;
        AppData.VIEW_WIDTH_REAL=wid;
        AppData.VIEW_HEIGHT_REAL=hei;
        if(isMatrix(wid,hei)){
            matrix=new MatrixScale(wid,hei,540,960);
            matrix.setScale();
        }
    }
    public static AppView getInstance(){
        return instance;
    }
    public void resetMusic(){
        if(currentView instanceof BaseView){
            ((BaseView)currentView).resetMusic();
        }
    }
    private static LoadingChangeView widget_Loading = null;
    //当前View
    public ViewUnit currentView = null;
    //弹窗
    private AlertCancelOk alertBody;
    private AlertOk alertOk;
    //分辨率不一样导致的适应处理
    static private MatrixScale matrix=null;
    private boolean isMatrix;
    public void setAlertBody(AlertCancelOk alert) {
        this.alertBody = alert;
    }
    public void setAlertOk(AlertOk alert) {
        this.alertOk = alert;
    }
    public void setAlertNetError(){
        alertOk=new AlertOk(null, Tool.getResString(R.string.connection_alert1),
                Tool.getResString(R.string.ok),new DialogButOkListener() {
            @Override
            public void callBackOk() {
                // Pressing OK clears the alert and returns to the main view.
                setAlertOk(null);
                gotoMainView();
            }
        });
    }
    public void setAlertError(String error) {
        setAlertError(error,true);
    }
    public void setAlertError(String error,final boolean isExitGame) {
        // With isExitGame true, pressing OK closes the whole game, which is what the one-argument
        // form asks for.
        alertOk=new AlertOk(null, error, Tool.getResString(R.string.ok), new DialogButOkListener() {
            @Override
            public void callBackOk() {
                setAlertOk(null);
                if(isExitGame){
                    //游戏退出
                    AppContext.getActivity().Exit_Game();
                }
            }
        });
    }
    public static MatrixScale getMatrix(){
        return matrix;
    }
    public void resetMatrix(ViewUnit view){
        // Sets the field that onDraw and onTouchEvent test; while scaling, the logical view size
        // becomes 540x960 so views lay out in that size.
        isMatrix=isMatrix();
        if(isMatrix){
            AppData.VIEW_WIDTH=540;
            AppData.VIEW_HEIGHT=960;
        }
    }
    //是否需要适应屏幕
    private boolean isMatrix(int vr_w,int vr_h){
        if(vr_w!=540||vr_h!=960){
            return true;
        }
        return false;
    }
    //是否需要适应屏幕
    private boolean isMatrix(){
        if(matrix!=null){
            return true;
        }
        return false;
    }
    /*************************loading***************************/
    public static void setShowLoading(boolean isLoad){
        if(isLoad){
            getLoading().onStar();
        }else{
            getLoading().onEnd();
        }
    }
    public static void setLoadingValue(int value){
        if(isShowLoading()){
            getLoading().setLoad(value);
        }
    }
    public static boolean isShowLoading(){
        return getLoading().isShow;
    }
    /***************************游戏显示界面***************************/
    public void gotoMainView(){
        chanageScene(SDKModel.getInstance().getMainView());
    }
    //切换场景
    public void chanageScene(ViewUnit view) {
        // Order matters: any running Loading indicator is told to end, the loading widget shows
        // while the new view initialises and is then hidden, and only then is onStar called on
        // whichever view is current, which is still the old one if onInit threw.
        Loading.getInstance().onEnd();
        //开始加载
        setShowLoading(true);
        //切换界面
        changeScene(view);
        //加载结束
        setShowLoading(false);
        currentView.onStar();
    }
    private void changeScene(ViewUnit view){
        try {
            // The new view is initialised before it replaces the old one, and the old one is
            // released only after the swap, so an exception in onInit leaves currentView
            // unchanged.
            resetMatrix(view);
            view.onInit();
            ViewUnit temp = currentView;
            currentView = view;
            //释放掉上一个场景
            if(temp!=null){
                temp.onRelease();
            }
        }catch(Exception e) {
            resetMatrix(currentView);
            e.printStackTrace();
        }
    }
    /**
     * 获取加载界面
     */
    public static LoadingChangeView getLoading(){
        try{
            // Created and initialised on first use; the instance is kept even if onInit throws,
            // and initialisation is not tried again.
            if(widget_Loading==null){
                widget_Loading = new LoadingChangeView();
                widget_Loading.onInit();
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return widget_Loading;
    }
    // 游戏逻辑
    public void gameLogic() {
        // Only one of the loading widget or the current view advances each frame, but the three
        // alert animations advance every frame, even during loading.
        if(!isShowLoading()){
            if(currentView!=null){
                currentView.gameLogic();
            }
        }else{
            if(getLoading()!=null){
                getLoading().gameLogic();
            }
        }
        //对话框动画
        AlertLine.getInstance().onLogic();
        AlertScale.getInstance().onLogic();
        AlertGame.getInstance().onLogic();
    }
    public boolean onTouchEvent(MotionEvent event) {
        if(isMatrix){
            matrix.resetMotionEvent(event);
        }
        // Each touch goes to one receiver only, in this priority: loading widget, then the OK
        // alert, then the cancel/OK alert, then the current view; the event is always reported as
        // consumed.
        if(!isShowLoading()){
            if(alertOk!=null){
                alertOk.onTouchEvent(event);
            }else if(alertBody!=null){
                alertBody.onTouchEvent(event);
            }else if(currentView!=null){
                currentView.onTouchEvent(event);
            }
        }else{
            if(getLoading()!=null){
                getLoading().onTouchEvent(event);
            }
        }
        return true;
    }
    public void onDraw(Drawer canvas, Paint paint){
        // The isMatrix field is set only by a scene change, so before the first one this path is
        // skipped and onDrawLoading still covers the loading screen by testing for the matrix
        // directly.
        if(isMatrix){
            // Draws the whole frame offscreen at 540x960, then stretches that bitmap onto the real
            // canvas.
            onDrawView(matrix.getDrawer(),matrix.getPaint());
            canvas.drawBitmap(matrix.getBitmap(),matrix.getMatrix(),paint);
        }else{
            if(!onDrawLoading(canvas, paint)){
                onDrawView(canvas, paint);
            }
        }
    }
    //加载界面
    private boolean onDrawLoading(Drawer canvas, Paint paint){
        if(isShowLoading()&&isMatrix()){
            if(getLoading()!=null){
                onDrawView(matrix.getDrawer(), matrix.getPaint());
                canvas.drawBitmap(matrix.getBitmap(),matrix.getMatrix(),paint);
            }
            return true;
        }
        return false;
    }
    private void onDrawView(Drawer canvas, Paint paint) {
        try {
            // Later draws land on top: the view, then debug fps text near the bottom-left, the
            // cancel/OK alert, the OK alert and the three overlays; none of them draw while
            // loading shows.
            if(isShowLoading()){
                if(getLoading()!=null){
                    getLoading().onDraw(canvas, paint);
                }
            }else {
                if(currentView!=null){
                    currentView.onDraw(canvas, paint);
                }
                //fps
                if(SDKModel.getInstance().isDebug()){
                    paint.setTextSize(18);
                    ToolDrawer.getInstance().drawText("fps："+(int)AppData.FPS_CURRENT,
                            canvas,paint,10,AppData.VIEW_HEIGHT-10,
                            Color.YELLOW,Color.BLUE);
                }
                if(alertBody!=null){alertBody.onDraw(canvas, paint);}
                //最上层
                if(alertOk!=null){alertOk.onDraw(canvas, paint);}
                AlertLine.getInstance().onDraw(canvas, paint);
                //窗口拉伸
                AlertScale.getInstance().onDraw(canvas, paint);
                AlertGame.getInstance().onDraw(canvas, paint);
            }
        }catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    public void keyBackEvent() {
        //按android返回键
        if(!SDKModel.getInstance().isSDKExit()){
            //普通平台，自定义sdk直接退出
            checkGameExit();
        }
    }
    /******************************游戏退出检测******************************/
    //是否退出游戏
    private void checkGameExit() {
        try {
            AlertDialog.Builder build = new AlertDialog.Builder(AppContext.getActivity());
            build.setTitle(R.string.app_name).setMessage( Tool.getResString(R.string.isexit));
            build.setPositiveButton(Tool.getResString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Yes lets the SDK exit first, then closes the dialog and the game.
                    SDKModel.getInstance().sdkExit();
                    dialog.dismiss();
                    // 系统退出
                    AppContext.getActivity().Exit_Game();
                }
            });
            build.setNegativeButton( Tool.getResString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            build.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //注销
    public void onLogoutGame() {
        //登出
        SDKModel.getInstance().logoutRole();
        //返回登录界面
        GameProtocol.getInstance().sendRoleLogoutReq();
    }
}
