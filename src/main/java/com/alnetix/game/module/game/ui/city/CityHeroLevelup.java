/*
 * Shows a screen for levelling up one hero: a framed panel with the hero's head, its attributes
 * and its active skill, plus a button labelled with the experience cost. onInit must run before
 * any drawing or touch, because it builds the three stacked frames, both buttons and the two
 * sub-panels that onDraw and onTouchEvent use. Pressing the button spends the role's shared
 * experience pool through a server request. The role's can-add-exp flag guards the request so only
 * one is sent until onInit sets the flag again. The public static isReset flag lets onLogic
 * rebuild the button image on the next tick, and guide steps 2020, 2030 and 2050 are advanced or
 * highlighted along the way.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.model.HeroModel;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.SkillActiveModel;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.city.body.NpcInfoAttribute;
import com.alnetix.game.module.game.ui.city.body.NpcInfoHeadLevelUpHero;
import com.alnetix.game.module.game.ui.common.CommonRes;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.HeroBody;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.RectTextInfo;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.matrix.draw.MatrixButton;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/**
 * 英雄升级 界面
 **/
public class CityHeroLevelup extends BaseUI implements ButtonOwnerLisener {

    // 底层框
    private Rect rectbg, rectTop, rectCenter, rectBottom;
    private RoleBody roleBody;
    private HeroBody hero;// 当前英雄
    private HeroModel model;// 当前英雄MODEL

    private NpcInfoHeadLevelUpHero npcInfoHead;// 头部图标
    private NpcInfoAttribute npcInfoAtt;// 属性

    // 技能模型
    private SkillActiveModel skill;

    // 退出按钮,根据情况设置
    private ButtonImageMatrix butExit;
    private ButtonImageMatrix butOk;

    /**
     * Public static so code outside this screen can raise it; onLogic rebuilds the cost button
     * image once and clears it, and onInit clears it whenever the screen opens.
     */
    public static boolean isReset;
    /**
     * Created on the first getResBtn call from the first background bitmap, then reused as the
     * canvas for every later rebuild of the button image.
     */
    private MatrixButton matrix;

    /**
     * The skill is looked up once from the hero's skill id, so the bottom panel shows the skill
     * held at construction time; hero must not be null, since getModel is called on it here.
     */
    public CityHeroLevelup(HeroBody hero) {
        this.hero = hero;
        this.model = hero.getModel();
        skill = ModelManager.getInstance().getModelSkillActive(hero.getSkillId());
    }

    @Override
    public boolean onInit() {
        boolean result = false;
        try {
            isReset = false;

            roleBody = RoleModel.getInstance().getRoleBody();
            // Unlocks the level-up button; callButtonEvent clears this flag after sending a
            // request, and within this class only onInit sets it back.
            roleBody.setCanAddExp(true);// 可以使用英雄经验
            roleBody = RoleModel.getInstance().getRoleBody();

            rectbg = CommonUIRect.getInstance().getRectBG800();// 范围，居中
            butExit = CommonUIRect.getInstance().getBtnExit800(this);

            // 初始化按钮
            butOk = new ButtonImageMatrix(rectbg.centerX(), rectbg.bottom - 30, (byte) 1,
                    (byte) 2, getBtnBit(), this, 0);
            // Layout: three frames inset 20 px from each side of the background, the first 60 px
            // below its top, each next one 20 px below the previous, so the bottom frame ends
            // 60+216+20+218+20+246 = 580 px below rectbg.top; the OK button is centred 30 px above
            // rectbg.bottom.
            int disTop = 60;// 矩形上边距
            int disLR = 20;// 矩形左右间距
            int disH = 20;// 矩形上下间距
            int rectTopH = 216;
            int rectCenterH = 218;
            int rectBottomH = 246;

            // 第1个矩形信息
            rectTop = new Rect(rectbg.left + disLR, rectbg.top + disTop, rectbg.right - disLR, rectbg.top + disTop
                    + rectTopH);
            // 第2个矩形信息
            rectCenter = new Rect(rectTop.left, rectTop.bottom + disH, rectTop.right, rectTop.bottom + disH
                    + rectCenterH);
            // 第3个矩形信息
            rectBottom = new Rect(rectCenter.left, rectCenter.bottom + disH, rectCenter.right, rectCenter.bottom + disH
                    + rectBottomH);

            if (hero != null) {// 头部形象
                npcInfoHead = new NpcInfoHeadLevelUpHero(hero, rectTop.left, rectTop.top, rectTop.right, rectTop.bottom);
            }
            // 属性信息
            npcInfoAtt = new NpcInfoAttribute(model, rectCenter.left, rectCenter.top, rectCenter.right);

            // Must follow the creation of butOk, because guide step 2020 places its highlight on
            // that button's rectangle.
            checkGuide();

            result = true;
        } catch (Exception e) {
            // Any exception during setup is only printed and leaves result false, which is
            // returned instead of propagating.
            e.printStackTrace();
        }
        return result;
    }

    private void checkGuide() {
        switch (GuideInfo.getInstance().getCurrGuide()) {
            // Only step 2020 is handled here: the guide moves on and its highlight goes to the
            // level-up button.
            case 2020:
                GuideInfo.getInstance().nextGuide();
                GuideInfo.getInstance().setRect(butOk.rect);
                break;
        }
    }

    private Bitmap getBtnBit() {
        // Icon of resource type 13, labelled with the hero's level-up cost. At max level the grey
        // background and grey text are used; otherwise the cost is white when the pool covers it
        // and red when it does not, e.g. pool 80 against cost 100 gives red.
        return getResBtn(13, hero.getLevelupExp(), isMaxLevel(), isMaxLevel(),
                roleBody.getEXPPOOL() >= hero.getLevelupExp() ? Color.WHITE : ColorConstant.colorRed);
    }

    private Bitmap getResBtn(int resType, int value, boolean isBg, boolean isText, int textColor) {
        // btn_4 is the background for max level, btn_1 for every other case.
        Bitmap bit = ResourcesModel.getInstance().loadBitmap(isBg ? "scene/btn_4.png" : "scene/btn_1.png");
        // The matrix is sized from the first background only; later calls draw onto the same
        // instance.
        if (matrix == null) {
            matrix = new MatrixButton(bit);
        }
        matrix.onDrawBitmap(bit, 0, 0);
        bit = CommonRes.getInstance().getResIcon(resType);
        // The resource icon sits at (100, 5) over the background, and the value is drawn at x 56
        // on a baseline 12 px above the icon's height.
        matrix.onDrawBitmap(bit, 100, 5);
        matrix.getPaint().setTextSize(22f);
        if (isText) {
            // With isText the paint is greyed and no text colour is passed; otherwise textColor is
            // used with black as the second colour.
            ToolGame.getInstance().setPaintGray(matrix.getPaint());
            ToolDrawer.getInstance().drawTextAlign(String.valueOf(value), matrix.getDrawer(), matrix.getPaint(), 56,
                    bit.getHeight() - 12);
        } else {
            ToolDrawer.getInstance().drawTextAlign(String.valueOf(value), matrix.getDrawer(), matrix.getPaint(), 56,
                    bit.getHeight() - 12, textColor, Color.BLACK);
        }
        return matrix.getBitmap();
    }

    @Override
    public void onLogic() {
        // While the guide waits at step 2050, its highlight is kept on the exit button every tick.
        if (GuideInfo.getInstance().checkWaitGuide() == 2050) {
            GuideInfo.getInstance().setRect(butExit.rect);
        }

        if (isReset) {
            // Redraws the cost button image through the shared matrix using the current pool and
            // level.
            getBtnBit();
            isReset = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The exit button gets the touch first, and the OK button sees it only when exit did not
        // consume it. Returning true consumes every touch, so nothing behind this screen receives
        // one.
        if (butExit.onTouchEvent(event)) {
        } else if (butOk.onTouchEvent(event)) {
        }
        return true;
    }

    @Override
    public void onDraw(Drawer g, Paint paint) {
        // Drawing order is background, head, attributes, skill panel; the skill text starts 34 px
        // right of and 40 px below the bottom frame's corner. Any exception stops the rest of the
        // frame and is only printed.
        try {
            // 背景
            onDrawBG(g, paint);
            // 头部
            npcInfoHead.onDraw(g, paint);
            // 属性
            npcInfoAtt.onDraw(g, paint);
            // 底部
            onDrawBottom(g, paint, skill, rectBottom.left + 34, rectBottom.top + 40, rectBottom.right, rectBottom.bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 技能信息
    private void onDrawBottom(Drawer g, Paint paint, SkillActiveModel skill, int left, int top, int right, int bottom) {
        // Three rows 30 px apart: label at left, value 96 px to its right in a fixed blue. The
        // description wraps inside the frame up to 20 px from its right edge, starting 8 px lower
        // and indented by eight spaces.
        paint.setTextSize(20);
        int relLeft = left;
        int relTop = top;
        // 技能名
        ToolDrawer.getInstance().drawText(Tool.getResString(R.string.skill_name), g, paint, relLeft, relTop);
        paint.setColor(Color.rgb(65, 103, 150));
        g.drawText(skill.getName(), relLeft + 96, relTop, paint);
        // 技能冷却时间
        relTop += 30;
        ToolDrawer.getInstance().drawText(Tool.getResString(R.string.skill_time), g, paint, relLeft, relTop);
        paint.setColor(Color.rgb(65, 103, 150));
        g.drawText(
                Tool.getTimeWu(skill.getTimeCD())
                , relLeft + 96, relTop, paint);
        // 技能描述
        relTop += 30;
        ToolDrawer.getInstance().drawText(Tool.getResString(R.string.skill_desc), g, paint, relLeft, relTop);
        paint.setColor(Color.rgb(65, 103, 150));
        RectTextInfo.getInstance().onDraw(
                "        " + skill.getDesc()
                , g, paint, relLeft, relTop + 8, right - 20, bottom
                , 0, 8
        );
    }

    private boolean isExpPoolNotEmpty() {
        // Zero or any negative pool counts as empty.
        return roleBody.getEXPPOOL() > 0;
    }

    private boolean isMaxLevel() {
        return hero.isMaxLevel();
    }

    // 显示背景
    private void onDrawBG(Drawer g, Paint paint) {
        try {
            // 底部
            CommonUIRect.getInstance().onDrawUIBack(
                    g, paint
                    , rectbg, Tool.getResString(R.string.heroinfo));
            // 退出按钮
            butExit.onDraw(g, paint);
            // 边框
            onDrawFrame(g, paint, rectTop);
            onDrawFrame(g, paint, rectCenter);
            onDrawFrame(g, paint, rectBottom);
            // Greys the paint for the OK button at max level. setPaintNone after the try resets it
            // even when drawing throws, so the grey does not carry into the head and attribute
            // panels drawn next.
            if (isMaxLevel()) {
                ToolGame.getInstance().setPaintGray(paint);
            }
            butOk.onDraw(g, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToolGame.getInstance().setPaintNone(paint);
    }

    private void onDrawFrame(Drawer g, Paint paint, Rect rect) {
        CommonUIRect.getInstance().onDrawRect21(g, paint, rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void callButtonEvent(int index) {
        switch (index) {
            // Exit button index; after exit() the guide moves on and shows its talk only when it
            // is at step 2050.
            case -1:// 退出
                exit();
                if (GuideInfo.getInstance().getCurrGuide() == 2050) {
                    GuideInfo.getInstance().nextGuide();
                    GuideInfo.getInstance().setTalk();
                }
                break;
            case 0:// 升级
                // Guide step 2030 advances on any press, before the checks below, even when no
                // request follows.
                if (GuideInfo.getInstance().getCurrGuide() == 2030) {
                    GuideInfo.getInstance().nextGuide();
                    GuideInfo.getInstance().setTalk();
                }
                // While the flag is false the press is ignored without any alert.
                if (roleBody.isCanAddExp()) {
                    // Checks run in this order and only the first failing one is reported: empty
                    // pool, then pool below cost, then max level. E.g. pool 0 shows the empty
                    // alert, pool 50 with cost 100 shows the not-enough alert, and pool 150 with
                    // cost 100 below max level sends the request.
                    if (!isExpPoolNotEmpty()) {
                        AlertGame.getInstance().addText(R.string.alert_exppool_empty);
                    } else if (roleBody.getEXPPOOL() < hero.getLevelupExp()) {
                        AlertGame.getInstance().addText(R.string.alert_hero_level_1);
                    } else if (isMaxLevel()) {
                        AlertGame.getInstance().addText(R.string.alert_level_max);
                    } else {
                        GameProtocol.getInstance().sendHeroAddPoolExpReq(hero.getId());
                        // Locks further presses so a second tap cannot send a duplicate request.
                        roleBody.setCanAddExp(false);
                    }
                }
                break;
        }
    }

}
