/*
 * Hosts the game on a SurfaceView and runs its loop on a dedicated thread that starts when the
 * surface is created and is stopped and joined when the surface is destroyed. Each pass locks the
 * canvas, runs AppView logic and the Loading timeout, draws through a Drawer wrapped around the
 * locked canvas, then sleeps to hold the frame rate near AppData.FPS_MAX, recording the rate
 * reached in AppData.FPS_CURRENT. Touches arrive on the view and go straight to AppView.
 */
package com.alnetix.game.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.Painter;
import com.alnetix.game.app.AppData;

@SuppressLint("WrongCall") public class FrameView extends SurfaceView implements
        SurfaceHolder.Callback {

    /**
     * Milliseconds the last frame took, compared against the frame budget.
     */
    long mDelta; //保持一致运行速度平衡休眠
    protected Canvas mCanvas;//画布
    private Drawer mDrawer;
    private SurfaceThread mHeartbeat;
    public Paint mPaint; //绘制需要的

    /**
     * mCurrentTickTime 当前绘制时间
     */
    public static long mCurrentTickTime = 0;
    public AppView gameView;

    public FrameView(Context context,int wid,int hei) {
        super(context);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        setDrawingCacheEnabled(false);
        setWillNotCacheDrawing(false);
        mPaint = Painter.getPaint();
        mPaint.setFakeBoldText(true);//加黑绘制
        //常亮
        setKeepScreenOn(true);
        setFocusableInTouchMode(true);
        // The AppView is built here with the screen size, so scaling is decided before the first
        // frame.
        gameView = new AppView(wid,hei);
    }
    public void chanageScene(ViewUnit view) {
        gameView.chanageScene(view);
    }
    public void onGameLogic(){
        // Exceptions are printed and swallowed, so a failing tick skips only that step.
        try {
            gameView.gameLogic();
            Loading.getInstance().onLogic();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 触屏事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            gameView.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
    // 绘制
    public void onDraw() {
        try {
            //===游戏绘制====
            gameView.onDraw(mDrawer,mPaint);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mHeartbeat = new SurfaceThread(holder);
            mHeartbeat.setRunning(true);
            mHeartbeat.start();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        boolean retry = true;
        // Clears the running flag and waits for the loop to exit, retrying the join if it is
        // interrupted, so the thread has finished once this returns.
        mHeartbeat.setRunning(false);
        while (retry) {
            try {
                mHeartbeat.join();
                retry = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public class SurfaceThread extends Thread {
        private SurfaceHolder mSurfaceHolder;
        private volatile boolean mRunning;

        public SurfaceThread(SurfaceHolder holder) {
            mSurfaceHolder = holder;
            mSurfaceHolder.setFormat(PixelFormat.RGB_565);
        }

        public void setRunning(boolean run) {
            mRunning = run;
        }
        //真正的游戏循环
        @Override
        public void run() {
            // Created on the loop thread and reused every frame, pointed at each newly locked
            // canvas.
            mDrawer = new Drawer();
            while (mRunning) {
                try {
                    // 记录这一帧的开始时间
                    mCurrentTickTime = System.currentTimeMillis();
                    // 锁定画布
                    mCanvas = mSurfaceHolder.lockCanvas();
                    //抗锯齿
                    mCanvas.setDrawFilter(Painter.getPaintFlagsDrawFilter());
                    // SAVE图像变换
                    mCanvas.save();
                    mDrawer.setCanvas(mCanvas);
                    synchronized (mSurfaceHolder) {
                        //逻辑与绘制
                        onGameLogic();
                        onDraw();
                        //恢复变换保证下一帧不受影响
                        mCanvas.restore();
                        // 处理fps计算
                        mDelta = System.currentTimeMillis() - mCurrentTickTime;
                        // The budget is 1000/FPS_MAX in whole milliseconds; with FPS_MAX at 30
                        // that is 33, so a 10 ms frame sleeps 23 ms and counts as full rate, while
                        // a 50 ms frame records 1000/50 = 20, never below 1.
                        if(mDelta <1000/AppData.FPS_MAX){
                            AppData.FPS_CURRENT=AppData.FPS_MAX;
                            Thread.sleep((1000/AppData.FPS_MAX)-mDelta);
                        }else{
                            AppData.FPS_CURRENT = (byte) (1000L / mDelta < 1L ? 1L : 1000L / mDelta);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // 这里可以保证肯定绘制提交
                    if (mCanvas != null) {
                        // Posting in finally releases the canvas lock even after an exception, so
                        // the surface is not left locked.
                        mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                    }
                }
            }
        }
    }
    /**
     * Shows used heap over maximum heap in KB and the current frame rate near the bottom-right
     * corner; it returns at once without a canvas or paint.
     */
    public void draw_fps_memory(Drawer canvas, Paint paint) {
        if(canvas == null || paint == null) {
            return;
        }
        paint.setStyle(Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextSize(14);
        canvas.drawText(""+(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())/1024L
                + " / "+Runtime.getRuntime().maxMemory()/1024L,
                AppData.VIEW_WIDTH - 100, AppData.VIEW_HEIGHT - 60,paint);
        canvas.drawText(""+AppData.FPS_CURRENT+" / S"
                , AppData.VIEW_WIDTH - 100, AppData.VIEW_HEIGHT - 30,paint);
    }
}
