/*
 * Reveals text one character per step inside a rectangle, the way a typewriter would, drawing
 * through RectTextInfo in white with black as the second color. setText restarts the reveal. Each
 * onDraw draws the visible prefix and may then advance it. A first touch completes the text; a
 * second touch hides it and calls the listener.
 */
package com.alnetix.game.tool;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.Painter;
import com.alnetix.game.app.AppContext;

//带动画的文本框
public class RectTextTime {
    /**
     * Delay between revealed characters, in AppContext.getTime units.
     */
    private final static int timeUpdata=200;//打字速度
    private RectTextTimeEndListener listener;
    private float fontSize;
    private Rect rect;
    private Paint paint;
    
    private String text;//文字
    private boolean isFull;//是否显示完全
    private int index;//当前显示到第几个字了
    private long time;//下次打字时间
    private boolean isShow;//是否在显示

    public RectTextTime(RectTextTimeEndListener listener){
        this.listener=listener;
        fontSize=18;
        rect=new Rect();
        paint=Painter.getPaintNew();
        paint.setTextSize(fontSize);
    }
    public RectTextTime(RectTextTimeEndListener listener,float fontSize){
        this(listener);
        // Overrides the default of 18 set by the other constructor.
        this.fontSize=fontSize;
        paint.setTextSize(fontSize);
    }
    //设置矩形
    public void setRect(Rect rect){
        // Stores the caller's Rect itself, so later setRect(int...) calls change that same object.
        this.rect=rect;
    }
    public void setRect(int left,int top,int right,int bottom){
        this.rect.set(left, top, right, bottom);
    }
    //设置显示文字
    public void setText(Rect rect,String text){
        setRect(rect);
        setText(text);
    }
    //设置显示文字
    public void setText(String text){
        this.text=text;
        this.index=0;
        this.isFull=false;
        this.time=AppContext.getTime();
        isShow=true;
    }
    
    //获取文字的像素长度
    public int getFontWidth(String c){
        return (int)paint.measureText(c);
    }
    private void updata(){
        if (isFull){
            return ;
        }
        // Advances at most one character per draw, so the reveal speed also depends on how often
        // onDraw runs.
        if (AppContext.getTime()>this.time){
            time=AppContext.getTime()+timeUpdata;
            index++;
            if (index>=text.length()){
                isFull=true;
            }
        }
    }
    private void setFull(){
        index=text.length();
        isFull=true;
    }
    //触摸了，直接显示完整
    public void onTouch(){
        try{
            if (isShow){
                // A touch while revealing completes the text; a touch on full text hides it and
                // fires onFinish once.
                if (isFull){
                    isShow=false;
                    listener.onFinish();
                }else{
                    setFull();
                }
            }
        }catch(Exception err){err.printStackTrace();}
    }
    //显示自己
    public void onDraw(Drawer canvas,Paint paint){
        if (isShow){
            try{
                // index starts at 0, so the first draw after setText shows nothing.
                onDrawText(canvas, this.text.substring(0, this.index));
                updata();
            }catch(Exception err){err.printStackTrace();}
        }
    }
    //具体绘制文字
    private void onDrawText(Drawer canvas,String txt){
        RectTextInfo.getInstance().onDraw(txt, canvas, paint, rect.left, 
                rect.top, rect.right, rect.bottom, 0, 4, ColorConstant.colorWhite, 
                Color.BLACK);
    }
}
