/*
 * Shows the PVE world map. onInit loads the background and title, wraps each ball from the role's
 * PVE data in a CityPVEBody, and creates the refresh and exit buttons. The map is drawn into a
 * fixed 540x960 offscreen matrix and stretched to the view, and any open CityPVEInfo panel is then
 * drawn straight onto the screen in view coordinates. pveInfo acts as a modal layer: while it is
 * set, only it receives touches, and closeInfo or resetBall clear it. The static isShow flag is
 * true between a successful onInit and exit.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.app.AppData;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.PVEBall;
import com.alnetix.game.module.role.PVEBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.view.matrix.draw.MatrixBase;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

//PVE 世界地图
public class CityPVEUI extends BaseUI implements ButtonOwnerLisener {
    /**
     * Static, so other code can check whether the map is open without holding a reference to it.
     */
    public static boolean isShow = false;
    private Bitmap bitBG;
    private Bitmap bitTitle;
    //刷新黄金
    private ButtonImageMatrix btnRefreshYB;
    private ButtonImageMatrix btnExit;
    private CityPVEBody[] pveBodyList;//ball
    /**
     * The currently open detail panel, or null when the map itself takes input.
     */
    private CityPVEInfo pveInfo;

    private MatrixBase matrix;

    @Override
    public boolean onInit() {
        try {
            // All map drawing uses this fixed logical size, whatever the device view size.
            matrix = new MatrixBase(540, 960);
            bitBG = ResourcesModel.getInstance().loadBitmap("pve/pve_bg.jpg");
            bitTitle = ResourcesModel.getInstance().loadBitmap("pve/pve_title_bg.png");
            //ball
            PVEBody pveBody = RoleModel.getInstance().getPveBody();
            PVEBall[] pveBallList = pveBody.getPveBallList();
            // Holds one body per ball, in the order of the role's ball list; touch handling and
            // drawing both walk this array.
            pveBodyList = new CityPVEBody[pveBallList.length];
            for (int i = 0; i < pveBallList.length; i++) {
                pveBodyList[i] = new CityPVEBody(this, pveBallList[i]);
            }
            // The refresh button shows its cost and reports index 1; the exit button reports -1.
            btnRefreshYB = new ButtonImageMatrix(524, 940, (byte) 2, (byte) 2
                    , ModelTool.getBtnYB(pveBody.getRefreshGMY()), this, 1);
            btnExit = new ButtonImageMatrix(530, 6, (byte) 2, (byte) 0
                    , "scene/btn_exit.png", this, -1);
            isShow = true;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return false;
            } catch (Exception e2) {
                e2.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Closes any open panel first, so it cannot keep showing a ball that is being reset.
     */
    public void resetBall() {
        closeInfo();
        for (int i = 0; i < pveBodyList.length; i++) {
            pveBodyList[i].resetBall();
        }
    }

    public void openInfo(PVEBall ball, String sceneName, int index) {
        try {
            // index is narrowed to byte and becomes the panel's ballType, 0 for collection and 1
            // for battle; the new panel replaces any current one.
            CityPVEInfo body = new CityPVEInfo(this, ball, sceneName, (byte) index);
            this.pveInfo = body;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeInfo() {
        // pveInfo is cleared before onRelease, so the field never refers to a released panel.
        CityPVEInfo old = pveInfo;
        pveInfo = null;
        if (old != null) {
            old.onRelease();
        }
    }

    @Override
    public void onLogic() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (pveInfo != null) {
            pveInfo.onTouchEvent(e);
        } else {
            if (btnExit.onTouchEvent(e)) return true;
            if (btnRefreshYB != null) {
                if (btnRefreshYB.onTouchEvent(e)) return true;
            }
            // The first body that consumes the touch stops the loop, so overlapping balls resolve
            // to the lower index.
            for (int i = 0; i < pveBodyList.length; i++) {
                if (pveBodyList[i].onTouchEvent(e)) break;
            }
        }
        // Always returns true, so touches never pass through this screen.
        return true;
    }

    /**
     * 绘制
     */
    @Override
    public void onDraw(Drawer g, Paint p) {
        try {
            onDrawUI(matrix.getDrawer(), matrix.getPaint());
            // Stretches the 540x960 buffer to fill the view; the panel then draws over it
            // unscaled.
            g.drawBitmap(matrix.getBitmap(), 0, 0, AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT, p);
            if (pveInfo != null) pveInfo.onDraw(g, p);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //绘制界面
    private void onDrawUI(Drawer g, Paint p) {
        try {
            g.drawBitmap(bitBG, 0, 0, p);
            g.drawBitmap(bitTitle, 0, 0, p);
            for (int i = 0; i < pveBodyList.length; i++) {
                pveBodyList[i].onDraw(g, p);
            }
            btnRefreshYB.onDraw(g, p);
            btnExit.onDraw(g, p);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void exit() {
        // Cleared before the base exit runs, so the flag is already false during it.
        isShow = false;
        super.exit();
    }

    @Override
    public void callButtonEvent(int index) {
        switch (index) {
            case -1://关闭按钮
                exit();
                break;
            case 1://刷新地图
                // Sends the map refresh request, passing 2 as its argument.
                GameProtocol.getInstance().sendPVEWorldMapRefreshReq(2);
                break;
        }
    }

}
