/*
 * Holds one bitmap frame with a position and an optional rotation and scale animation. The
 * constructors cache half the bitmap size so drawing can centre the image on its point. setRotate
 * and setScale arm the animations, each onLogic call advances them, and onDraw builds a fresh
 * matrix from the current angle and scale. When an animated scale reaches its target, scaleFinish
 * is called with the value given to setType so a subclass can react.
 */
package com.alnetix.game.tool.action;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.resources.ResourcesModel;

/**
 * 动画帧
 */
public class ActionInfo {
    private Bitmap bit;
    //原始坐标
    private int x;
    private int y;
    //矩阵
    private Matrix matrix;
    //水平垂直缩放
    private float scale;
    /**
     * Half the bitmap width and height, used to put the image centre on its point.
     */
    private int bitW,bitH;
    //是否旋转
    private boolean isRotate;
    private float rotate;
    private float rotateSp;
    //是否缩放
    private boolean isScale;
    private float scaleNext,scaleSp;
    private byte type;

    /**
     * The bitmap must be non-null, since its size is read at once; scale starts at 1 and the angle
     * at 0.
     */
    public ActionInfo(Bitmap bit) {
        this.bit=bit;
        bitW=bit.getWidth()/2;bitH=bit.getHeight()/2;
        matrix=new Matrix();
        scale=1.0f;
    }
    public ActionInfo(String bitUrl) {
        this(ResourcesModel.getInstance().loadBitmap(bitUrl));
    }
    public ActionInfo(Bitmap bit,int x,int y){
        this(bit);
        this.x=x;
        this.y=y;
    }
    /**
     * 设置旋转
     * isRotate 是否旋转
     * rotateSp 旋转速度
     */
    public void setRotate(boolean isRotate,float rotateSp){
        this.isRotate=isRotate;
        this.rotateSp=rotateSp;
        // A zero speed switches rotation off even when it was asked for, so onLogic never runs a
        // step that changes nothing.
        this.isRotate=this.isRotate&&rotateSp!=0;
    }
    /**
     * 设置缩放，立即缩放
     * scale 缩放比例
     */
    public void setScale(float scale){
        this.scale=scale;
    }
    /**
     * 设置缩放比例
     * scaleNext 目标比例
     * scaleSp 变化速度
     */
    public void setScale(boolean isScale,float scaleNext,float scaleSp){
        this.isScale=isScale;this.scaleNext=scaleNext;this.scaleSp=scaleSp;
        // Armed only when the current scale differs from the target and the speed is nonzero; the
        // sign of scaleSp picks grow or shrink, so going from 1 to 2 at 0.25 ends after four
        // ticks.
        this.isScale=this.isScale&&scale!=scaleNext&&scaleSp!=0;
    }
    public final int getX() {
        return x;
    }
    public final int getY() {
        return y;
    }
    public final void setX(int x) {
        this.x = x;
    }
    public final void setY(int y) {
        this.y = y;
    }
    public void scaleFinish(byte type){}
    public void setType(byte type){
        this.type=type;
    }
    //逻辑
    public void onLogic(){
        //角度变化
        if(isRotate){
            rotate+=rotateSp;
            // Keeps the angle in range: 350 plus 15 becomes 5, and a negative angle gets 360
            // added.
            if(rotate>360){
                rotate-=360;
            }else if(rotate<0){
                rotate+=360;
            }
        }
        //缩放变化
        if(isScale){
            if(scaleSp>0){
                //变大
                scale+=scaleSp;
                if(scale>=scaleNext){
                    //变大结束
                    scale=scaleNext;
                    isScale=false;
                    scaleFinish(type);
                }
            }else{
                //变小
                scale+=scaleSp;
                if(scale<=scaleNext) {
                    //变小结束
                    scale = scaleNext;
                    isScale=false;
                    scaleFinish(type);
                }
            }
        }
    }
    //绘制
    public void onDraw(Drawer canvas, Paint paint){
        onDraw(canvas,paint,x,y);
    }
    public void onDraw(Drawer canvas, Paint paint,int x,int y){
        try {
            matrix.reset();
            // Translating by half size puts the bitmap centre on (x, y), and scale and rotate both
            // pivot on that point, so a 100x60 bitmap at (200,300) scaled by 2 spans (100,240) to
            // (300,360).
            matrix.postTranslate(x-bitW, y-bitH);
            matrix.postScale(scale,scale,x, y);
            matrix.postRotate(rotate, x, y);
            canvas.drawBitmap(bit, matrix, paint);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
