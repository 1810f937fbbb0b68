/*
 * Shows a scrollable grid of recharge offers, three per row, each drawn as a button whose image is
 * one shared off-screen matrix bitmap. Each button repaints that bitmap with its own offer at draw
 * time. onInit loads the bitmaps, sizes the matrix from the icon background and builds one button
 * per PayBody. onDraw paints the frame, then lays out and paints the buttons at offPoint's
 * vertical offset, clipped between scrollTop and scrollBottom. Touches go first to offPoint, then
 * to the exit button, then to the offer buttons. callButtonEvent sends id -1 to exit(), an offer
 * with rmb above zero straight to SDKModel.sendPay, and any other offer to an amount dialog.
 */
package com.alnetix.game.module.game.ui.pay;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.common.CommonRes;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.ui.common.UIBack;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.module.sdk.SDKModel;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.matrix.draw.MatrixBase;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.view.widget.dialog.AlertDialogInfo;
import com.alnetix.game.view.widget.dialog.DialogEditListener;
import com.alnetix.game.view.widget.offy.OffPoint;

public class PayUI extends BaseUI implements ButtonOwnerLisener {

    private PayBody[] payList;                       //要显示的商品数据
    private Bitmap bitLineTop, bitYB, bitNumBG;      //顶部线条和底部背景、元宝、首充
    private Bitmap[] payIconList;                    //所有购买按钮图

    private String title, alert;                     //标题、首充三倍
    private Bitmap[] jiao;                           //可拖动标示
    private Rect rectbg;                             //背景边框
    private ButtonImageMatrix btnExit;               //关闭按钮，只是关闭UI
    private OffPoint offPoint;                       //可滚动的坐标偏移
    private ButtonImageMatrix[] btnList;             //购买按钮列表
    private ButtonImageMatrix currBtn;               //当前点击的道具

    /**
     * Every offer button shares this one bitmap, so a button shows the right offer only because
     * its onDraw repaints the matrix just before calling super.onDraw.
     */
    private MatrixBase matrix;                       //绘画用矩阵
    private int iconW, iconH;                        //道具图标宽高
    /**
     * Both limits are 90 pixels inside rectbg. They bound the touch area for scrolling and the
     * clip used when drawing the icons.
     */
    private int scrollTop, scrollBottom;             //滚动的上下边框
    private int disW, disH;                          //ICON间隔

    public PayUI(PayBody[] payList) {
        this.payList = payList;
    }


    /**
     * Any exception during loading or construction is caught and makes this return false, which
     * can leave some fields already set.
     */
    @Override
    public boolean onInit() {
        try {
            this.title = Tool.getResString(R.string.title_pay);
            this.alert = Tool.string("首充三倍！！！");
            //-----------------关闭按钮-----------------------------------
            rectbg = CommonUIRect.getInstance().getRectBG600();
            btnExit = UIBack.getBtnExit(this, rectbg);

            bitLineTop = ResourcesModel.getInstance().loadBitmap("scene/linetop.png");
            bitYB = ResourcesModel.getInstance().loadBitmap("scene/resiconybx.png");
            bitNumBG = ResourcesModel.getInstance().loadBitmap("scene/payline.png");
            jiao = ResourcesModel.getInstance().loadBitmap(
                    new String[]{"scene/arrow_up.png",
                            "scene/arrow_down.png"});
            //------------------出售图标内容-----------------------------------
            //--------加载所有购买按钮图
            payIconList = new Bitmap[payList.length];
            // Icons are loaded by position, so offer i uses scene/payicon i .png, one per offer.
            for (int i = 0; i < payIconList.length; i++) {
                payIconList[i] = ResourcesModel.getInstance().loadBitmap("scene/payicon" + i + ".png");
            }
            final Bitmap iconBG = ResourcesModel.getInstance().loadBitmap("scene/shopiconbg.png");
            iconW = iconBG.getWidth();
            iconH = iconBG.getHeight();
            // The matrix is exactly the size of the icon background, so iconW and iconH also size
            // every button and cell in the grid.
            this.matrix = new MatrixBase(iconW, iconH, Bitmap.Config.ARGB_8888);
            this.matrix.onDrawBitmap(iconBG, 0, 0);
            //滚动数据
            offPoint = new OffPoint();
            scrollTop = rectbg.top + 90;
            scrollBottom = rectbg.bottom - 90;
            disW = 12;
            disH = 10;
            //构造道具
            if (payList != null) {
                btnList = new ButtonImageMatrix[payList.length];
                for (int i = 0; i < btnList.length; i++) {
                    // The loop index is copied to a final local so the anonymous button can pick
                    // its own PayBody and icon when it draws later.
                    final int type = i;
                    btnList[i] = new ButtonImageMatrix(0, 0, (byte) 0, (byte) 0, this.matrix.getBitmap(), this, i) {
                        @Override
                        public void onDraw(Drawer g, Paint p) {
                            // REPLACE drops any earlier clip on the shared matrix. The next steps
                            // clear the previous button's content by redrawing the background,
                            // then paint this offer within a 6 pixel inset.
                            matrix.getDrawer().clipRect(6.0F, 6.0F, iconW - 6, iconH - 6, Region.Op.REPLACE);
                            matrix.onDrawBitmap(iconBG, 0, 0);
                            onDrawIcon(matrix.getDrawer(), matrix.getPaint(), payList[type], type, iconW, iconH);
                            super.onDraw(g, p);
                        }
                    };
                }
            }
            // The scroll offset's lower limit is set to minus one icon height, taken from the
            // matrix bitmap.
            offPoint.setOffMin(-matrix.getBitmap().getHeight());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    @Override
    public void onLogic() {
        offPoint.onLogic();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // A vertical drag is checked first. When it is taken as a scroll, any button pressed
            // earlier is released, so lifting the finger after a drag does not buy anything.
            if (offPoint.onTouchMoveV(event, scrollTop, scrollBottom)) {
                if (currBtn != null) {
                    currBtn.setDown(false);
                    currBtn = null;
                }
            } else if (btnExit.onTouchEvent(event)) {
            } else if (btnList != null) {
                for (int i = 0; i < btnList.length; i++) {
                    if (btnList[i].onTouchEvent(event)) {
                        // The pressed button is remembered so that a later drag can release it.
                        currBtn = btnList[i];
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The event is reported as handled in every case, even after an exception.
        return true;
    }

    /**
     * Button i goes in column i % 3 and row i / 3. For example, i = 4 sits at x = xx + iconW + 12
     * and y = yy + offY + iconH + 10.
     */
    private void onDrawIcon(Drawer g, Paint p, ButtonImageMatrix[] btnList, int xx, int yy, int offY) {
        try {
            g.clipRect(rectbg.left, scrollTop, rectbg.right, scrollBottom, Region.Op.REPLACE);
            for (int i = 0; i < btnList.length; i++) {
                btnList[i].setRect(i % 3 * (iconW + disW) + xx, yy + offY + i / 3 * (iconH + disH), (byte) 0, (byte) 0);
                btnList[i].onDraw(g, p);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The clip is reset after the try block, so a failure while drawing a button still
        // restores the full clip.
        MapData.resetClip(g);
    }

    /**
     * Positions are fixed pixel values inside the icon bitmap; only the horizontal centre follows
     * w.
     */
    private void onDrawIcon(Drawer g, Paint p, PayBody body, int index, int w, int h) {
        try {
            g.drawBitmapCenter(payIconList[index], w / 2, h / 2, p);
            p.setTextSize(16);
            ToolDrawer.getInstance().drawTextAlign(body.getName(), g, p, w / 2, 22);
            // The ybNum row is drawn only for a positive amount.
            if (body.getYbNum() > 0) {
                p.setTextSize(20);
                g.drawBitmap(bitYB, 30, 26, p);
                ToolDrawer.getInstance().drawText(String.valueOf(body.getYbNum()), g, p, 72, 50);
            }
            p.setTextSize(22);
            g.drawBitmap(bitNumBG, 7, 156, p);
            // A positive rmb is shown as a price with the unit_yuan string. Zero or less shows the
            // pay_self string instead, which matches the custom-amount path in callButtonEvent.
            if (body.getRmb() > 0) {
                ToolDrawer.getInstance().drawTextAlign(
                        body.getRmb() + Tool.getResString(R.string.unit_yuan),
                        g, p, w / 2, 184);
            } else {
                ToolDrawer.getInstance().drawTextAlign(Tool.getResString(R.string.pay_self),
                        g, p, w / 2, 184);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onDraw(Drawer g, Paint p) {
        onDrawBG(g, p);
        // The grid starts 16 pixels right of the frame's left edge and at scrollTop, shifted by
        // the current scroll offset.
        onDrawIcon(g, p, btnList, rectbg.left + 16, scrollTop, offPoint.getOffY());
    }

    public void onDrawBG(Drawer g, Paint p) {
        try {
            CommonUIRect.getInstance().onDrawRect20(
                    g, p, rectbg);
            g.drawBitmap(bitLineTop, rectbg.left, rectbg.top, p);
            g.drawBitmap(bitLineTop, rectbg.left, rectbg.bottom - bitLineTop.getHeight(), p);

            p.setTextSize(30);
            ToolDrawer.getInstance().drawTextAlign(title,
                    g, p, rectbg.centerX(), rectbg.top + 42);

            // Shows the role's current YB value near the bottom-left corner of the frame.
            CommonRes.getInstance().onDrawResCity(g, p, 4,
                    String.valueOf(RoleModel.getInstance().getRoleBody().getYB()),
                    true, rectbg.left + 40, rectbg.bottom - 44);
            this.btnExit.onDraw(g, p);
            // The arrow bitmaps are centred just above and just below the scroll area.
            g.drawBitmap(jiao[0], rectbg.centerX() - 16, scrollTop - 30, p);
            g.drawBitmap(jiao[1], rectbg.centerX() - 16, scrollBottom + 5, p);

            p.setTextSize(26);
            ToolDrawer.getInstance().drawTextRight(alert,
                    g, p, rectbg.right - 10, rectbg.bottom - 20, ColorConstant.colorGreen, -16777216);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Drops every reference that onInit set up, so onDraw, onTouchEvent and callButtonEvent must
     * not run after this.
     */
    @Override
    public void onRelease() {
        payList = null;
        btnExit = null;
        rectbg = null;
        bitLineTop = null;
        bitYB = null;
        bitNumBG = null;
        payIconList = null;
        jiao = null;
        title = null;
        offPoint = null;
        btnList = null;
        currBtn = null;
        matrix = null;
    }

    @Override
    public void callButtonEvent(int btnID) {
        // Id -1 closes the UI; any other id is an index into payList, and ids outside its range
        // are ignored.
        if (btnID == -1) {
            exit();
        } else if (btnID >= 0 && btnID < payList.length) {
            // An offer with a fixed price is sent as it is. Otherwise the player types an amount
            // in rmb.
            if (payList[btnID].getRmb() > 0) {
                SDKModel.getInstance().sendPay(payList[btnID], 1);
            } else {
                AlertDialogInfo.getInstance().dialogEditNum(
                        AppContext.getActivity(), new DialogEditListener() {
                            @Override
                            public void callBackEvent(String text) {
                                try {
                                    if (text != null && text.length() > 0) {
                                        // Non-numeric text makes Integer.valueOf throw. The catch
                                        // below shows the same error message as an out-of-range
                                        // value.
                                        int money = Integer.valueOf(text);
                                        if (money >= 2 && money <= 1000) {
                                            // Type 1 treats the input as rmb, so an entry of 50
                                            // builds an offer of 500 ybNum named "500" plus
                                            // res_yb.
                                            PayBody body = new PayBody(money, 1);
                                            SDKModel.getInstance().sendPay(body, 1);
                                            return;
                                        }
                                    }
                                    AlertGame.getInstance().addText(Tool.string("输入错误，请输入2-1000的数字"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    AlertGame.getInstance().addText(Tool.string("输入错误，请输入2-1000的数字"));
                                }
                            }
                        },
                        Tool.string("请输入充值金额:2-1000（单位：元）"),
                        null, null,
                        Tool.getResString(R.string.ok), Tool.getResString(R.string.cancel));

            }
        }
    }
}
