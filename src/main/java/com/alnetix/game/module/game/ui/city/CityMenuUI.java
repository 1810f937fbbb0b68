/*
 * Builds the city screen's menu buttons, sends touches to them, draws them each frame and opens
 * the matching screen when one is pressed. The constructor places each button from a screen edge
 * or from a button built before it, and places the shared task and sweeping buttons through their
 * singletons. onTouchEvent asks the controls in a fixed order and stops at the first that takes
 * the event. onDraw paints every control and the shop's build count, then points the guide
 * highlight at a button for certain guide steps. callButtonEvent turns a button id into a new
 * screen added through GameInfo, or into a message request.
 */
package com.alnetix.game.module.game.ui.city;

import android.annotation.SuppressLint;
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
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.ui.UITool;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.BuildBody;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.module.role.SweepingBody;
import com.alnetix.game.module.role.TaskBody;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.tool.action.ActionInfo;
import com.alnetix.game.view.matrix.draw.MatrixBase;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

@SuppressLint("WrongCall")
public class CityMenuUI implements ButtonOwnerLisener {
    /**
     * Shared animation drawn under the hero button as a flash; it only advances while it is being
     * drawn.
     */
    private ActionInfo action = UITool.getSpriteBtnBGA();
    /**
     * The role, build, task and sweeping objects are fetched once when the menu is created and
     * kept for its lifetime.
     */
    private RoleBody roleBody = RoleModel.getInstance().getRoleBody();// 角色

    private BuildBody buildBody = RoleModel.getInstance().getBuildBody();//建筑

    private TaskBody taskBody = TaskBody.getInstance();// 任务
    private SweepingBody sweeping = SweepingBody.getInstance();//扫荡

    // 按钮
    private ButtonImageMatrix btnFight;
    private ButtonImageMatrix btnShop;
    private ButtonImageMatrix btnCopy;
    private ButtonImageMatrix btnPVE;
    private ButtonImageMatrix btnHero;
    private ButtonImageMatrix btnNotice;
    private ButtonImageMatrix btnMarket;



    /**
     * Ids handed to the buttons and matched in callButtonEvent, so each must be distinct.
     */
    private static final byte MENU_FIGHT = 0;// 战斗
    private static final byte MENU_PVE = 1;// 世界地图
    private static final byte MENU_HERO = 2;// 抽取
    private static final byte MENU_COPY = 3;// 副本
    private static final byte MENU_SHOP = 4;// 商店
    private static final byte MENU_MARKET = 5;// 市场
    private static final byte MENU_NOTICE = 6;// 消息

    public CityMenuUI(CityHeadUI headUI) {
        // Build order matters because later positions read earlier rects: copy from fight, PVE and
        // sweeping from copy, task from hero, market from shop, and notice from market. Reordering
        // these lines would read a null button.
        btnFight = new ButtonImageMatrix(2, AppData.VIEW_HEIGHT - 2, (byte) 0, (byte) 2, getBtnFight(), this, MENU_FIGHT);// 战斗按钮
        btnShop = new ButtonImageMatrix(AppData.VIEW_WIDTH - 2, AppData.VIEW_HEIGHT - 2, (byte) 2, (byte) 2, getBtnShop(), this, MENU_SHOP);// 建设按钮

        // 副本按钮
        btnCopy = new ButtonImageMatrix(16, btnFight.rect.top - 16, (byte) 0, (byte) 2, "scene/btn_bg_2.png", "scene/btn_icon_copy.png", this, MENU_COPY);
        // 世界地图按钮
        btnPVE = new ButtonImageMatrix(btnCopy.rect.right + 16, btnCopy.rect.bottom, (byte) 0, (byte) 2, "scene/btn_bg_2.png", "scene/btn_icon_map.png", this, MENU_PVE);

        // 抽取按钮
        btnHero = new ButtonImageMatrix(6, headUI.getBottom() + 20, (byte) 0, (byte) 0, "scene/btn_icon_box.png", this, MENU_HERO) {
            // Draws the flash only while roleBody.isHasMianFei() is true. onLogic runs here, so
            // the animation freezes whenever it is hidden.
            @Override
            public void onDrawBottom(Drawer canvas, Paint paint, int offx, int offy) {
                //闪光
                if (roleBody.isHasMianFei()) {
                    action.onLogic();
                    action.onDraw(canvas, paint, rect.centerX(), rect.centerY());
                }
            }
        };
        // 任务按钮
        taskBody.setBtn(6, btnHero.rect.bottom + 10, (byte) 0, (byte) 0);
        // 扫荡按钮
        sweeping.setBtn(btnCopy.rect.left, btnCopy.rect.top - 8, (byte) 0, (byte) 2);

        // 市场
        btnMarket = new ButtonImageMatrix(AppData.VIEW_WIDTH - 16, btnShop.rect.top - 16, (byte) 2, (byte) 2, "scene/btn_bg_3.png", "scene/btn_icon_shop1.png", this, MENU_MARKET);
        // 消息
        btnNotice = new ButtonImageMatrix(btnMarket.rect.left, btnMarket.rect.top - 8, (byte) 0, (byte) 2, "scene/btn_bg_3.png", "scene/btn_icon_notice.png", this, MENU_NOTICE);
    }

    /**
     * 战斗按钮
     */
    private Bitmap getBtnFight() {
        // Composes the fight button into one offscreen bitmap the size of its background: the icon
        // is drawn over the background, then the label at 20px. The label is centred at w/2 and
        // 18px above the bottom, so a 120x100 background puts the label at (60, 82).
        Bitmap bg = ResourcesModel.getInstance().loadBitmap("scene/btn_bg_0.png");
        int w = bg.getWidth();
        int h = bg.getHeight();
        MatrixBase matrix = new MatrixBase(w, h, Bitmap.Config.ARGB_8888);
        matrix.onDrawBitmap(bg, 0, 0);
        bg = ResourcesModel.getInstance().loadBitmap("scene/btn_icon_fight.png");
        matrix.onDrawBitmap(bg, 0, 0);

        // 画文字
        Paint paint = matrix.getPaint();
        paint.setTextSize(20f);
        ToolDrawer.getInstance().drawTextAlign(Tool.getResString(R.string.btn_fight), matrix.getDrawer(), matrix.getPaint(), w / 2, h - 18);
        return matrix.getBitmap();
    }

    /**
     * 商店按钮
     */
    private Bitmap getBtnShop() {
        // Same composition as getBtnFight, with the shop background and icon and the
        // R.string.build label.
        Bitmap bg = ResourcesModel.getInstance().loadBitmap("scene/btn_bg_1.png");
        int w = bg.getWidth();
        int h = bg.getHeight();
        MatrixBase matrix = new MatrixBase(w, h, Bitmap.Config.ARGB_8888);
        matrix.onDrawBitmap(bg, 0, 0);
        bg = ResourcesModel.getInstance().loadBitmap("scene/btn_icon_shop.png");
        matrix.onDrawBitmap(bg, 0, 0);

        // 画文字
        Paint paint = matrix.getPaint();
        paint.setTextSize(20f);
        ToolDrawer.getInstance().drawTextAlign(Tool.getResString(R.string.build), matrix.getDrawer(), matrix.getPaint(), w / 2, h - 18);
        return matrix.getBitmap();
    }

    public boolean onTouchEvent(MotionEvent event) {
        // The || chain short-circuits, so only the first control that takes the event sees it. The
        // order here sets touch priority where buttons overlap.
        return (btnFight != null && btnFight.onTouchEvent(event)) || (btnShop != null && btnShop.onTouchEvent(event)) || (btnCopy != null && btnCopy.onTouchEvent(event)) || (btnHero != null && btnHero.onTouchEvent(event)) || taskBody.onTouchBtn(event) || sweeping.onTouchBtn(event) || btnMarket.onTouchEvent(event) || btnNotice.onTouchEvent(event) || btnPVE.onTouchEvent(event);
    }

    public void onDraw(Drawer canvas, Paint paint) {
        // Any exception stops the rest of this frame's drawing and is only printed, so the
        // controls after the failing one are skipped for that frame.
        try {
            if (btnFight != null) {
                btnFight.onDraw(canvas, paint);
            }
            if (btnCopy != null) {
                btnCopy.onDraw(canvas, paint);
            }
            btnPVE.onDraw(canvas, paint);
            if (btnHero != null) {
                btnHero.onDraw(canvas, paint);
            }
            if (btnMarket != null) {
                btnMarket.onDraw(canvas, paint);
            }
            if (btnNotice != null) {
                btnNotice.onDraw(canvas, paint);
            }
            if (btnShop != null) {
                btnShop.onDraw(canvas, paint);
                // The build count is drawn after the shop button so it sits on top of it.
                onDrawShop(canvas, paint, btnShop.rect, buildBody.getBuildNum());
            }
            taskBody.onDrawBtn(canvas, paint);
            sweeping.onDrawBtn(canvas, paint);
            // Runs every frame, so the guide rect follows the current guide step without any extra
            // call.
            checkGuide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测各种指引
     */
    private void checkGuide() {
        // Each waiting guide step is mapped to the button it highlights. A step not listed, such
        // as 500, leaves the guide rect as it was.
        int waitGuide = GuideInfo.getInstance().checkWaitGuide();
        switch (waitGuide) {
            case 410:
            case 840:
            case 1400:
                GuideInfo.getInstance().setRect(btnCopy.rect);
                break;
            case 600:
            case 1200:
                GuideInfo.getInstance().setRect(btnShop.rect);
                break;
            case 710:
                GuideInfo.getInstance().setRect(btnHero.rect);
                break;
            case 1700:
            case 1800:
                GuideInfo.getInstance().setRect(btnShop.rect);
                break;
        }
    }

    public void onRelease() {

    }


    /**
     * 画建筑数量
     */
    private void onDrawShop(Drawer canvas, Paint paint, Rect rect, int txt) {
        // A count of zero or below draws nothing. Otherwise the count is drawn at 18px,
        // right-aligned 10px inside the button's right edge and 14px above its bottom.
        if (txt > 0) {
            paint.setTextSize(18f);
            ToolDrawer.getInstance().drawTextRight(String.valueOf(txt), canvas, paint, rect.right - 10, rect.bottom - 14);
        }
    }

    @Override
    public void callButtonEvent(int id) {
        // Each press adds a new instance of the target screen. Notice does not open a screen here
        // and only sends a request.
        switch (id) {
            case MENU_COPY:
                GameInfo.getInstance().addUI(new CityPVEInfoUI());
                break;
            case MENU_FIGHT:
                GameInfo.getInstance().addUI(new CityFightPVPUI());
                break;
            case MENU_PVE:
                GameInfo.getInstance().addUI(new CityPVEUI());
                break;
            case MENU_HERO:
                GameInfo.getInstance().addUI(new CityHeroExtract());// 抽将界面
                break;
            case MENU_SHOP:
                GameInfo.getInstance().addUI(new CityShopUI());
                break;
            case MENU_MARKET:
                GameInfo.getInstance().addUI(new CityMarketUI());// 市场
                break;
            case MENU_NOTICE:
                GameProtocol.getInstance().sendSendMsgReq((byte) 0);// 查看留言
                break;
        }
    }
}
