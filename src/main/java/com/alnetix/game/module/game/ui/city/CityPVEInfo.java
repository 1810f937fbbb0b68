/*
 * Shows a modal panel over the PVE world map for one ball: either a resource-collection view
 * (ballType 0) or a battle description with up to four reward entries (ballType 1). The
 * constructor builds all layout rectangles, buttons and text once through onInit, so later draws
 * and touches only read this state. CityPVEUI owns the instance, forwards its touches and draws to
 * it, and is called back through closeInfo when the close button fires. Depending on ballType, the
 * OK button either sends a collect request for the ball or enters the PVE battle with the ball's
 * ID.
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
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.model.dto.PveSceneDto;
import com.alnetix.game.module.game.ui.city.body.ResBody;
import com.alnetix.game.module.game.ui.common.CommonAtt;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.ui.common.UIBack;
import com.alnetix.game.module.role.PVEBall;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.RectTextInfo;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.matrix.draw.MatrixButton;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

import java.util.Vector;

//PVE描述 or 资源收集
public class CityPVEInfo implements ButtonOwnerLisener {
    /**
     * The owning map screen, used only to close this panel from the button callback.
     */
    private CityPVEUI cityPVEUI;
    /**
     * 0 selects the collection view and 1 the battle view; any other value leaves the description
     * and resource areas empty and makes OK do nothing.
     */
    private byte ballType;
    private String name;

    private Rect rectbg;
    private Rect rectFrame;
    private Rect rectRes;
    private String desc;
    private String resTitle;
    /**
     * Reward entries, built only when ballType is 1 and otherwise null, which is why onDrawRes
     * checks it.
     */
    private Vector<ResBody> resList;
    private PVEBall ball;
    //按钮
    private ButtonImageMatrix btnExit;
    private ButtonImageMatrix btnOK;

    public CityPVEInfo(CityPVEUI cityPVEUI, PVEBall ball, String name, byte ballType) {
        this.cityPVEUI = cityPVEUI;
        this.ball = ball;
        this.name = name;
        this.ballType = ballType;
        // Runs last so every field it reads (ball, ballType, name) is already set.
        onInit();
    }

    private void onInit() {
        final int H = 420;
        final int W = 480;
        // Centres the 480-wide panel horizontally and puts its bottom 30 pixels above the view's
        // bottom; e.g. a 540x960 view gives rectbg (30,510)-(510,930), rectFrame
        // (50,570)-(490,910) and rectRes (62,670)-(478,898).
        int f = (AppData.VIEW_WIDTH - W) / 2;
        int t = AppData.VIEW_HEIGHT - 30;
        rectbg = new Rect(f, t - H, f + W, t);
        rectFrame = new Rect(rectbg.left + 20, rectbg.top + 60, rectbg.right - 20, rectbg.bottom - 20);
        rectRes = new Rect(rectFrame.left + 12, rectFrame.top + 100, rectFrame.right - 12, rectFrame.bottom - 12);
        btnExit = UIBack.getBtnExit(this, rectbg);
        // OK is centred on the bottom edge of the resource box and reports index 0 to
        // callButtonEvent.
        btnOK = new ButtonImageMatrix(rectRes.centerX(), rectRes.bottom, (byte) 1, (byte) 2
                , getBtnBit(), this, 0);
        // For ballType 0 the description comes from a string resource, so the ball's scene is read
        // only for other types.
        desc = ballType == 0 ? Tool.getResString(R.string.alert_pve1) : ball.getScene().getDesc();
        resTitle = ballType == 0 ? Tool.getResString(R.string.pve_res_title0) : Tool.getResString(R.string.pve_res_title1);
        if (ballType == 1) {
            resList = new Vector<>();
            PveSceneDto sceneDto = ball.getScene();
            // Candidates are offered in a fixed order and checkAddResList keeps the first four
            // positive ones, so later candidates drop out when earlier ones are set.
            checkAddResList(sceneDto.getMoney(), 5);
            checkAddResList(sceneDto.getEXP(), 13);
            checkAddResList(sceneDto.getGMY(), 4);
            checkAddResList(sceneDto.getMU(), 7);
            checkAddResList(sceneDto.getSHI(), 8);
            checkAddResList(sceneDto.getYU(), 9);
            checkAddResList(sceneDto.getBU(), 10);
            checkAddResList(sceneDto.getCAO(), 11);
        }
    }

    /**
     * Skips zero or negative amounts and stops at four entries, which matches the two-by-two grid
     * in onDrawRes; e.g. amounts 0, 50, 0, 3, 7, 9 offered in that order keep 50, 3, 7 and 9.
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
        String title = ballType == 0 ? Tool.getResString(R.string.menu_collect) : Tool.getResString(R.string.pve_fight);
        btn.addText(title);
        return btn.getBitmap();
    }

    /**
     * The exit button gets the event first, so a touch it consumes never reaches OK.
     */
    public void onTouchEvent(MotionEvent e) {
        if (btnExit.onTouchEvent(e)) return;
        if (btnOK.onTouchEvent(e)) return;
    }

    /**
     * 绘制
     */
    public void onDraw(Drawer g, Paint p) {
        // The call order sets the layering: background and buttons first, then the description
        // text, then the resources on top.
        onDrawBG(g, p);
        onDrawDesc(g, p, rectFrame);
        onDrawRes(g, p, rectRes);
    }

    //绘制描述
    private void onDrawDesc(Drawer g, Paint p, Rect rectDesc) {
        p.setTextSize(18.0F);
        // Type 0 draws a single line of text, while type 1 wraps the scene description inside the
        // frame's box.
        switch (ballType) {
            case 0:
                ToolDrawer.getInstance().drawText(desc, g, p, rectDesc.left + 30, rectDesc.top + 50, ColorConstant.color_ui_desc, -1);
                break;
            case 1:
                RectTextInfo.getInstance().onDraw(desc, g, p, rectDesc.left + 20, rectDesc.top + 16, rectDesc.right - 20, rectDesc.bottom, 0
                        , 6, ColorConstant.color_ui_desc, -1);
                break;
        }
    }

    //绘制资源
    private void onDrawRes(Drawer g, Paint p, Rect rect) {
        try {
            p.setTextSize(18.0F);
            ToolDrawer.getInstance().drawTextAlign(resTitle, g, p, rect.centerX(), rect.top + 30);
            switch (ballType) {
                case 0:
                    // The collection view shows the produced resource with its current amount
                    // truncated to int, then the maximum production speed on a second row.
                    CommonAtt.getInstance().onDrawAttribute(g, p, rect.left+100, rect.top + 54, ball.getProdResType(), 1L, 1L,
                            RoleBody.getResName(ball.getProdResType()) + ": " + (int) ball.getProdNum());
                    CommonAtt.getInstance().onDrawAttribute(g, p, rect.left+100, rect.top + 95, 2, 1L, 1L,
                            Tool.getResString(R.string.prod_speed) + ball.getProdSpeedMax());
                    break;
                case 1:
                    if (resList != null) {
                        // Entry i maps to column i%2 and row i/2, giving x offsets of 50 or 260
                        // and y offsets of 50 or 100; e.g. entry 3 lands at (left+260, top+100).
                        for (int i = resList.size() - 1; i >= 0; i--) {
                            resList.elementAt(i).onDraw(g, p, rect.left + 50 + i % 2 * 210, rect.top + 50 + i / 2 * 50);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //绘制背景
    private void onDrawBG(Drawer g, Paint p) {
        try {
            CommonUIRect.getInstance().onDrawUIBack(g, p, rectbg, name);
            CommonUIRect.getInstance().onDrawRect21(g, p, rectFrame);
            CommonUIRect.getInstance().onDrawRect22(g, p, rectRes);
            btnExit.onDraw(g, p);
            btnOK.onDraw(g, p);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRelease() {
    }

    /*******************************
     * 事件相应
     *****************************/
    @Override
    public void callButtonEvent(int index) {
        switch (index) {
            case -1://关闭按钮
                cityPVEUI.closeInfo();
                break;
            case 0://OK
                switch (ballType) {
                    case 0://采集
                        // A collect request is sent only when something has been produced;
                        // otherwise OK is ignored.
                        if (ball.getProdNum() > 0) {
                            GameProtocol.getInstance().sendPVECollectResReq(ball.getBallID());
                        }
                        break;
                    case 1://PVE战斗
                        // Enters battle for this ball's ID; the panel is not closed here.
                        GameInfo.getInstance().gotoPVE(ball.getBallID());
                        break;
                }
                break;
        }
    }

}
