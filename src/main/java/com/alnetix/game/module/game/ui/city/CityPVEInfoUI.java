/*
 * Shows a full-screen battle briefing for the role's current PVE plot. onInit looks up the plot's
 * scene, lays out a centred panel, collects up to four positive rewards and attaches the beginner
 * guide to the fight button. Drawing shows the scene name, the wrapped description and a
 * two-by-two reward grid. Touches go only to the close and fight buttons and are always reported
 * as handled, so nothing underneath receives them. Pressing fight advances the guide at certain
 * steps and then enters PVE through GameInfo, while close calls exit.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.app.AppData;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.dto.PlotListDto;
import com.alnetix.game.module.game.model.dto.PveSceneDto;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.city.body.ResBody;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.ui.common.UIBack;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.RectTextInfo;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.matrix.draw.MatrixButton;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

import java.util.Vector;

//PVE 描述
public class CityPVEInfoUI extends BaseUI implements ButtonOwnerLisener {

    private Rect rectbg;
    private Rect rectFrame;
    private Rect rectRes;
    private String resTitle;
    private Vector<ResBody> resList;
    /**
     * The scene model for the current plot, read on every draw for its name and description.
     */
    private PveSceneDto scene;
    private PlotListDto plot;
    //按钮
    private ButtonImageMatrix btnExit;
    private ButtonImageMatrix btnOK;

    @Override
    public void onLogic() {
    }

    /**
     * Returns false when there is no current plot or when any step throws; an exception is only
     * logged.
     */
    @Override
    public boolean onInit() {
        try {
            plot = RoleModel.getInstance().getCurrPve();
            if (plot == null) {
                return false;
            }
            scene = ModelManager.getInstance().getModelPveScene(plot.getSceneId());
            final int H = 420;
            final int W = 480;
            int f = (AppData.VIEW_WIDTH - W) / 2;
            // Centres the panel on both axes; e.g. a 960-high view gives a top of 270 and a bottom
            // of 690, with the same left edge of (VIEW_WIDTH-480)/2 as the map's info panel.
            int t = (AppData.VIEW_HEIGHT + H) / 2;
            rectbg = new Rect(f, t - H, f + W, t);
            rectFrame = new Rect(rectbg.left + 20, rectbg.top + 60, rectbg.right - 20, rectbg.bottom - 20);
            rectRes = new Rect(rectFrame.left + 12, rectFrame.top + 100, rectFrame.right - 12, rectFrame.bottom - 12);
            btnExit = UIBack.getBtnExit(this, rectbg);
            // OK reports index 0 to callButtonEvent and is drawn on the bottom edge of the reward
            // box.
            btnOK = new ButtonImageMatrix(rectRes.centerX(), rectRes.bottom, (byte) 1, (byte) 2
                    , getBtnBit(), this, 0);
            resTitle = Tool.getResString(R.string.pve_res_title1);
            resList = new Vector<>();
            checkAddResList(scene.getMoney(), 5);
            checkAddResList(scene.getEXP(), 13);
            checkAddResList(scene.getGMY(), 4);
            checkAddResList(scene.getMU(), 7);
            checkAddResList(scene.getSHI(), 8);
            checkAddResList(scene.getYU(), 9);
            checkAddResList(scene.getBU(), 10);
            checkAddResList(scene.getCAO(), 11);
            // Must come after the buttons are created, because the guide is given btnOK's
            // rectangle.
            checkGuide();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    // 新手引导进行到此步时指向确定按钮
    private void checkGuide() {
        // At guide steps 410, 840 or 1400 the guide moves on and points at the fight button; any
        // other step leaves it untouched.
        switch (GuideInfo.getInstance().getCurrGuide()) {
            case 410:
            case 840:
            case 1400:
                GuideInfo.getInstance().nextGuide();
                GuideInfo.getInstance().setRect(btnOK.rect);
                break;
        }
    }

    /**
     * Keeps only positive amounts, at most four, in the order onInit offers them, so the grid in
     * onDrawRes never goes beyond two rows.
     */
    private void checkAddResList(int num, int type) {
        if (num <= 0) {
            return;
        }
        if (resList.size() >= 4) {
            return;
        }
        resList.addElement(new ResBody(type, String.valueOf(num), true, true));
    }

    //得到默认按钮图片
    private Bitmap getBtnBit() {
        MatrixButton btn = new MatrixButton("scene/btn_1.png");
        String title = Tool.getResString(R.string.pve_fight);
        btn.addText(title);
        return btn.getBitmap();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning true even when no button reacts makes this screen swallow all touches.
        if (btnExit.onTouchEvent(e)) return true;
        if (btnOK.onTouchEvent(e)) return true;
        return true;
    }

    /**
     * 绘制
     */
    @Override
    public void onDraw(Drawer g, Paint p) {
        onDrawBG(g, p);
        onDrawDesc(g, p, rectFrame);
        onDrawRes(g, p, rectRes);
    }

    //绘制描述
    private void onDrawDesc(Drawer g, Paint p, Rect rectDesc) {
        p.setTextSize(18.0F);
        // Wraps the text between points 20 pixels inside the frame's sides, starting 16 pixels
        // below its top.
        RectTextInfo.getInstance().onDraw(scene.getDesc(), g, p, rectDesc.left + 20, rectDesc.top + 16, rectDesc.right - 20, rectDesc.bottom, 0
                , 6, ColorConstant.color_ui_desc, -1);
    }

    //绘制资源
    private void onDrawRes(Drawer g, Paint p, Rect rect) {
        try {
            p.setTextSize(18.0F);
            ToolDrawer.getInstance().drawTextAlign(resTitle, g, p, rect.centerX(), rect.top + 30);
            if (resList != null) {
                for (int i = resList.size() - 1; i >= 0; i--) {
                    // Entry i goes to column i%2 and row i/2; e.g. entry 2 draws at (left+50,
                    // top+100).
                    resList.elementAt(i).onDraw(g, p, rect.left + 50 + i % 2 * 210, rect.top + 50 + i / 2 * 50);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //绘制背景
    private void onDrawBG(Drawer g, Paint p) {
        try {
            CommonUIRect.getInstance().onDrawUIBack(g, p, rectbg, scene.getName());
            CommonUIRect.getInstance().onDrawRect21(g, p, rectFrame);
            CommonUIRect.getInstance().onDrawRect22(g, p, rectRes);
            btnExit.onDraw(g, p);
            btnOK.onDraw(g, p);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRelease() {
    }

    /*******************************
     * 事件相应
     *****************************/
    @Override
    public void callButtonEvent(int index) {
        switch (index) {
            case -1://关闭按钮
                exit();
                break;
            case 0://OK
                // At guide steps 420, 850 or 1410 the guide is advanced before entering battle;
                // the battle starts at any step.
                switch (GuideInfo.getInstance().getCurrGuide()) {
                    case 420:
                    case 850:
                    case 1410:
                        GuideInfo.getInstance().nextGuide();
                        break;
                }
                // Unlike the map panel, this call passes no ball ID.
                GameInfo.getInstance().gotoPVE();
                break;
        }
    }

}
