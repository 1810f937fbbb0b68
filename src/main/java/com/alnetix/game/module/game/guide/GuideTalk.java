/*
 * Shows one dialogue step. setTalk splits the step message into side, portrait and text, and a
 * RectTextTime animates the text inside a bottom box on the chosen side. Touch-ups go to that text
 * object, and when it calls onFinish the tutorial moves to its next step. Some next step ids then
 * start an action, such as a build menu check, minimum zoom, or placing the button highlight. For
 * the right side, both the frame and the portrait are drawn mirrored.
 */
package com.alnetix.game.module.game.guide;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.app.AppData;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.SweepingBody;
import com.alnetix.game.tool.RectTextTime;
import com.alnetix.game.tool.RectTextTimeEndListener;

public class GuideTalk extends GuideBase implements RectTextTimeEndListener {
    /**
     * 属性初始化
     */
    //对齐格式
    private boolean isRight;
    //文字逻辑处理
    private RectTextTime rectTextTime;
    //左右两方位置
    private Rect rectLeft;
    private Rect rectRight;
    //句子的背景
    private Bitmap bitFrame;
    //icon图片;高352,宽288
    private Bitmap bitIcon;
    //icon的宽高，底框高度
    public static final int iconW=288,iconH=352,lineH=136;

    /**
     * Both text boxes are 114 pixels tall at the bottom of the screen and leave 220 pixels on one
     * side for the portrait.
     */
    public GuideTalk(GuideInfo guideInfo) {
        super(guideInfo);
        // Passes this object so the text animation can report its end through onFinish.
        rectTextTime = new RectTextTime(this, 20.0F);
        //加载背景
        bitFrame = ResourcesModel.getInstance().loadBitmap("plot/talkbg.png");
        rectLeft = new Rect(220, AppData.VIEW_HEIGHT - 114
                , AppData.VIEW_WIDTH - 14, AppData.VIEW_HEIGHT);
        rectRight = new Rect(14, AppData.VIEW_HEIGHT - 114
                , AppData.VIEW_WIDTH - 220, AppData.VIEW_HEIGHT);
    }

    public void setTalk(String msg) {
        try {
            // The format is "side&icon&text"; for example "right&h1&Hi" sets isRight, loads
            // plot/h1.png and puts the text in rectRight. Any side other than "right" uses the
            // left layout, and too few parts throw, which is printed.
            String[] modelId = msg.split("&");
            isRight=modelId[0].equals("right");
            setBit(modelId[1]);
            rectTextTime.setText(isRight?rectRight:rectLeft, modelId[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关联指定icon
     */
    private void setBit(String id) {
        // An empty id means no portrait is drawn.
        if (ModelTool.isEmptyValue(id)) {
            bitIcon = null;
        } else {
            bitIcon = ResourcesModel.getInstance().loadBitmap(
                    "plot/" + id + ".png");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // 如果是抬起事件
        if (e.getAction() == MotionEvent.ACTION_UP) {
            // Each tap is passed to the text object, and every touch returns true so nothing below
            // reacts during a talk step.
            rectTextTime.onTouch();
        }
        return true;
    }

    @Override
    public void onDraw(Drawer canvas, Paint paintEtc) {
        //绘画文字底框
        if(isRight){//右ICON，底框翻转
            // On the right side both bitmaps are mirrored and the portrait sits at the right edge;
            // iconW and iconH place it by the image size.
            canvas.drawBitmapFlipx(bitFrame, 0, AppData.VIEW_HEIGHT-lineH);
            if (null != bitIcon) {
                canvas.drawBitmapFlipx(bitIcon, AppData.VIEW_WIDTH - iconW, AppData.VIEW_HEIGHT -iconH);
            }
        }else{
            canvas.drawBitmap(bitFrame, 0.0F, AppData.VIEW_HEIGHT-lineH, paintEtc);
            // 绘画Icon
            if (null != bitIcon) {
                canvas.drawBitmap(bitIcon, 0.0F, AppData.VIEW_HEIGHT -iconH, paintEtc);
            }
        }

        //绘画文字
        rectTextTime.onDraw(canvas, paintEtc);
    }

    @Override
    public void onFinish() {
        // nextGuide runs first so that checkGuide reads the new step id.
        guideInfo.nextGuide();
        checkGuide();
    }

    private void checkGuide(){
        // Switches on the id of the step just reached; for example reaching 1510 or 1990
        // highlights the sweep button rectangle, and 2010 places the hero highlight.
        switch (guideInfo.getCurrGuide()){
            case 310:
                GameInfo.getInstance().getBuildMenu().checkGuide();
                break;
            case 441:
                GameInfo.getInstance().getMatrixZoom().setScaleMin();
                break;
            case 910:
                GuideInfo.getInstance().setButtonBuild();
                break;
            case 1510:
            case 1990:
                GuideInfo.getInstance().setRect(SweepingBody.getInstance().btn.rect);
                break;
            case 2010:
                GuideInfo.getInstance().setButtonHero();
                break;
            default:
                break;
        }
    }
}
