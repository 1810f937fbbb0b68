/*
 * Wraps one PVE ball as a tappable button on the map. resetBall rebuilds the visibility, the icon
 * threshold and the button from the ball's current state, and must be called again when that state
 * changes. A visible ball draws its button, its scene name and, once enough has been produced, a
 * resource icon. A tap either collects resources, enters the fight, or opens the info panel in
 * CityPVEUI.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.ui.common.CommonRes;
import com.alnetix.game.module.role.PVEBall;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/**
 * pve副本球
 *
 */
public class CityPVEBody implements ButtonOwnerLisener {
    private CityPVEUI cityPVEUI;
    private boolean isVisbel;// 是否显示
    /**
     * Production needed before the icon shows outside a fight, equal to getProdSpeed() × 300. A
     * speed of 0.5 gives 150, and the int cast truncates 0.333 to 99.
     */
    private int prodIconNum;// 球生产icon的时候判断
    private PVEBall ball;// 副本球
    private ButtonImageMatrix btnBall;// 球按钮

    public CityPVEBody(CityPVEUI cityPVEUI, PVEBall ball) {
        super();
        this.cityPVEUI = cityPVEUI;
        this.ball = ball;
        resetBall();
    }

    public void resetBall() {
        isVisbel = false;
        // A ball in the none state stays hidden and leaves btnBall untouched. The touch and draw
        // paths check isVisbel before using it.
        if (!ball.isStateNone()) {
            prodIconNum = (int) (ball.getProdSpeed() * 60 * 5);// 5分钟
            // Creates a new button on every reset so the background matches the new state. Its id
            // 0 is the one handled in callButtonEvent.
            ButtonImageMatrix btn = new ButtonImageMatrix(ball.getX(), ball.getY(), (byte) 1, (byte) 1, getBallBG(ball), this, 0);
            btnBall = btn;
            isVisbel = true;
        }
    }

    /**
     * 是否主线球
     */
    private boolean isLine(PVEBall ball) {
        return ball.getPveType() == 1;
    }

    /**
     * 球状态变化,需要把背景图初始化一下这样不用每次都要判断状态,和返回背景图数据
     */
    private String getBallBG(PVEBall ball) {
        // Stays null for a ball that is neither fighting nor producing.
        String btnBG = null;
        if (ball.isStateFight()) {// fight
            btnBG = (isLine(ball)) ? "pve/pve_zhuxian.png" : "pve/pve_suiji.png";
        } else if (ball.isStateProd()) {
            // Resource types 7, 8 and 9 have their own images; any other type uses the money
            // image.
            switch (ball.getProdResType()) {
                case 7:
                    btnBG = "pve/pve_mu.png";
                    break;
                case 8:
                    btnBG = "pve/pve_shi.png";
                    break;
                case 9:
                    btnBG = "pve/pve_yu.png";
                    break;
                default:
                    btnBG = "pve/pve_money.png";
                    break;
            }
        }
        return btnBG;
    }

    /**
     * 是否战斗状态
     */
    private boolean isFight() {
        return ball.isStateFight();
    }

    /**
     * 显示icon
     */
    private boolean isProdIcon() {
        // In a fight state any positive amount shows the icon. Otherwise the full threshold is
        // needed, so with 150 an amount of 149 hides it and 150 shows it.
        if (isFight()) {// 有次数只要资源有个零头就显示出来
            return ball.getProdNum() > 0;
        }
        return ball.getProdNum() >= prodIconNum;
    }

    public String getName() {
        // Both branches return the same scene name.
        return isFight() ? ball.getScene().getName() : ball.getScene().getName();
    }


    public void onLogic() {
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Short-circuits so a hidden ball never touches btnBall.
        return isVisbel && btnBall.onTouchEvent(event);
    }

    public void onDraw(Drawer canvas, Paint paint) {
        if (isVisbel) {
            btnBall.onDraw(canvas, paint);
            onDrawText(canvas, paint, btnBall.rect);
        }
    }

    private void onDrawText(Drawer canvas, Paint paint, Rect rect) {
        // The name is drawn at 20px, centred 10px below the button.
        if (getName() != null) {
            paint.setTextSize(20f);
            ToolDrawer.getInstance().drawTextAlign(getName(), canvas, paint, rect.centerX(), rect.bottom + 10);
        }
        // 画icon
        if (isProdIcon()) {
            // The resource icon is drawn 20px above the button's centre.
            CommonRes.getInstance().onDrawIconTitle(canvas, paint, ball.getProdResType(), rect.centerX(), rect.centerY() - 20);
        }
    }

    // 收
    private void collect() {
        // Only sends the collect request for this ball id; no local state changes here.
        GameProtocol.getInstance().sendPVECollectResReq(ball.getBallID());
    }

    @Override
    public void callButtonEvent(int id) {
        switch (id) {
            case 0:
                // Collecting takes priority, then entering the fight. Otherwise the info panel
                // opens with the scene name and 0.
                if (isProdIcon()) {// 收资源
                    collect();
                } else if (isFight()) {// 战斗界面
                    GameInfo.getInstance().gotoPVE(ball.getBallID());
                } else {// 资源不足5分钟，显示采集面板
                    cityPVEUI.openInfo(ball, getName(), 0);
                }
                break;
        }
    }
}
