/*
 * Builds, lays out and dispatches the row of action buttons shown under the selected city
 * building. One CityBuildMenuBody per MENU_ constant is made once in the constructor, and its
 * array index is its menu type. setBuild, or a redraw after the building sets isChangeMenuUI,
 * rebuilds currMenuList from the building's state, places the chosen buttons in centred rows of up
 * to four at the bottom of the view, and then points the tutorial highlight at the expected
 * button. Touches and drawing walk currMenuList from last to first. Button presses arrive in
 * callButtonEvent with a menu type, which opens a dialog, sends a level-up request, collects
 * resources or moves farmers for the building GameInfo reports as current.
 */
package com.alnetix.game.module.game.ui.city;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.app.AppData;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.control.BuildMove;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.ui.alert.AlertCancelOk;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.view.widget.dialog.DialogButtonListener;

import java.util.Vector;

/**
 * <p>
 * 菜单整体
 * <p/>
 */
@SuppressLint("WrongCall")
public class CityBuildMenu implements ButtonOwnerLisener
{
    /**
     * 每个菜单的size这里设置变成
     */
    public static final int size         = 67;
    /**
     * 间隔
     */
    public static final int disW         = 12;
    /**
     * Y of the bottom row, 82 pixels above the view's bottom edge; top1 and top2 each sit one
     * button plus one gap (67 + 12 = 79 pixels) higher, giving at most three rows.
     */
    public static final int top          = AppData.VIEW_HEIGHT - 82;
    public static final int top1         = top - size - disW;
    public static final int top2         = top1 - size - disW;

    /**
     * 主要描述-基本信息
     */
    public static final byte MENU_INFO = 0;
    /**
     * 主要描述-升级
     */
    public static final byte MENU_LEVELUP = 1;
    /**
     * 主要描述-提速
     */
    public static final byte MENU_TISU = 2;
    /**
     * 主要描述-正在提速
     */
    public static final byte MENU_TISUING = 3;
    /**
     * 主要描述-完成
     */
    public static final byte MENU_FINISH = 4;
    /**
     * 主要描述-结缘
     */
    public static final byte MENU_HERO_SUMMON = 5;
    /**
     * 主要描述-献祭
     */
    public static final byte MENU_HERO_ALTAR = 6;
    /**
     * 主要描述-征兵
     */
    public static final byte MENU_PROD_SOLDIER = 7;
    /**
     * 主要描述-研究
     */
    public static final byte MENU_PROD_SCIENCE = 8;
    /**
     * 主要描述-收集资源
     */
    public static final byte MENU_PROD_RES_MONEY = 9;
    /**
     * Constants 9 to 14 all collect resources and share one label; only their icons differ, so
     * checkMenu adds at most one of them, picked by the building's resource type.
     */
    public static final byte MENU_PROD_RES_TIE   = 10;
    public static final byte MENU_PROD_RES_SHI   = 11;
    public static final byte MENU_PROD_RES_MU    = 12;
    public static final byte MENU_PROD_RES_BU    = 13;
    public static final byte MENU_PROD_RES_CAO   = 14;
    /**
     * 取消升级
     */
    public static final byte MENU_LEVELUP_CANCEL = 15;
    /**
     * 增加农名
     */
    public static final byte MENU_NM_ADD         = 16;
    /**
     * 减少农民
     */
    public static final byte MENU_NM_REMOVE      = 17;
    /**
     * 铭文
     */
    public static final byte MENU_FU             = 18;
    /**
     * 菜单子按钮
     */
    private CityBuildMenuBody[] menuBodyList;
    /**
     * 当前菜单列表
     */
    private Vector<CityBuildMenuBody> currMenuList;

    /**
     * 当前建筑
     */
    private BuildBase build;

    /**
     * idList and bitUrl run parallel to the MENU_ constants: entry i holds the label and icon for
     * constant i. A new constant needs an entry at the same position in both arrays, and idList
     * must be at least as long as bitUrl, which sets the array size.
     */
    public CityBuildMenu()
    {
        int[] idList = {R.string.menu_info, R.string.levelup,
                R.string.menu_addsp, R.string.menu_addsping, R.string.menu_finish,
                R.string.menu_hero, R.string.menu_hero_altar, R.string.menu_soldier,
                R.string.menu_science, R.string.menu_collect,R.string.menu_collect,R.string.menu_collect,
                R.string.menu_collect,R.string.menu_collect,R.string.menu_collect,
                R.string.cancel,R.string.menu_nm_add,R.string.menu_nm_rem,R.string.menu_fu
        };
        String[] bitUrl = {"game/menu_icon_info.png","game/menu_icon_levelup.png",
                "game/menu_icon_addsp.png","game/menu_icon_addsping.png","game/icon_yb.png",
                "game/menu_icon_hero.png",
                "game/menu_icon_hero.png",
                "game/menu_icon_soldier.png",
                "game/menu_icon_soldier.png",
                "game/icon_money.png",
                "game/icon_res_tie.png",
                "game/icon_res_shi.png",
                "game/icon_res_mu.png",
                "game/icon_res_bu.png",
                "game/icon_res_cao.png",
                "game/menu_icon_cancel.png",
                "game/menu_icon_nm.png",
                "game/menu_icon_nm.png",
                "game/menu_icon_fu.png"
        };
        // Each body gets this as its owner and its own index as menu type, which callButtonEvent
        // later uses to index menuBodyList.
        menuBodyList = new CityBuildMenuBody[bitUrl.length];
        for (byte i = 0; i < menuBodyList.length; i++)
            menuBodyList[i] = new CityBuildMenuBody(this, bitUrl[i], i, idList[i]);
        currMenuList = new Vector<CityBuildMenuBody>();
    }

    /**
     * 设置建筑
     */
    public void setBuild(BuildBase build)
    {
        // The list is cleared before the null check, so setBuild(null) leaves no buttons to draw,
        // and onTouchEvent ignores touches until a building is set again.
        this.build = build;
        currMenuList.removeAllElements();
        if (this.build != null) checkBuildMenu(this.build);
    }

    /**
     * 检查新手引导
     */
    public void checkGuide()
    {
        // Acts only when the current tutorial step matches a case and the expected button is in
        // the current list. Some steps advance the guide and move the highlight; others, such as
        // 310 or 530, only move the highlight onto that button's rect.
        switch (GuideInfo.getInstance().getCurrGuide())
        {
            case 220:
                if (currMenuList.contains(menuBodyList[MENU_HERO_ALTAR]))
                {
                    GuideInfo.getInstance().nextGuide();
                    GuideInfo.getInstance().setRect(menuBodyList[MENU_HERO_ALTAR].button.rect);
                }
                break;
            case 310:
            case 800:
            case 1040:
                if (currMenuList.contains(menuBodyList[MENU_PROD_SOLDIER]))
                    GuideInfo.getInstance().setRect(menuBodyList[MENU_PROD_SOLDIER].button.rect);
                break;
            case 500:
            case 910:
            case 1600:
                if (currMenuList.contains(menuBodyList[MENU_LEVELUP]))
                {
                    GuideInfo.getInstance().nextGuide();
                    GuideInfo.getInstance().setRect(menuBodyList[MENU_LEVELUP].button.rect);
                }
                break;
            case 530:
            case 630:
            case 940:
            case 1030:
            case 1230:
            case 1630:
            case 1730:
            case 1830:
                if (currMenuList.contains(menuBodyList[MENU_FINISH]))
                    GuideInfo.getInstance().setRect(menuBodyList[MENU_FINISH].button.rect);
                break;
            case 760:
                if (currMenuList.contains(menuBodyList[MENU_HERO_ALTAR]))
                    GuideInfo.getInstance().setRect(menuBodyList[MENU_HERO_ALTAR].button.rect);
                break;
            case 1000:
                // This case reads build, so it relies on a building having been set, as it always
                // is when reached through checkBuildMenu.
                if (build.getModel().getLevel() == 1)
                {
                    if (currMenuList.contains(menuBodyList[MENU_LEVELUP]))
                    {
                        GuideInfo.getInstance().nextGuide();
                        GuideInfo.getInstance().setRect(menuBodyList[MENU_LEVELUP].button.rect);
                    }
                }
                break;
            case 1300:
                if (currMenuList.contains(menuBodyList[MENU_FU]))
                {
                    GuideInfo.getInstance().nextGuide();
                    GuideInfo.getInstance().setRect(menuBodyList[MENU_FU].button.rect);
                }
                break;
            case 1920:
                if (currMenuList.contains(menuBodyList[MENU_NM_ADD]))
                {
                    GuideInfo.getInstance().nextGuide();
                    GuideInfo.getInstance().setRect(menuBodyList[MENU_NM_ADD].button.rect);
                }
                break;
        }
    }

    private void checkBuildMenu(BuildBase build)
    {
        // The flag is cleared first so onDraw does not rebuild the menu on every frame; it
        // rebuilds again only once the building sets the flag back.
        build.isChangeMenuUI = false;
        //分类检查
        checkMenu(build);
        //排列按钮位置，再检查引导
        checkPoint();
        // Must follow checkPoint, because the guide copies button rects, and before layout they
        // still hold the positions from the previous building.
        checkGuide();
    }

    private void checkMenu(BuildBase build)
    {
        // The order of the addMenu calls sets the order on screen. Example: a barracks in the
        // middle of an upgrade gets INFO, LEVELUP_CANCEL, FINISH, PROD_SOLDIER and HERO_ALTAR, so
        // the first four fill the bottom row and the altar button sits alone, centred, on the row
        // above.
        currMenuList.removeAllElements();
        //info
        addMenu(MENU_INFO);
        // While an upgrade runs, cancel and finish replace the level-up button, which the check
        // below suppresses.
        if (build.isStateLevelUp())
        {
            addMenu(MENU_LEVELUP_CANCEL);
            addMenu(MENU_FINISH);
        }
        // A building for which isJiZuo is true shows only info plus, during an upgrade, cancel and
        // finish.
        if (!build.isJiZuo())
        {
            //非基座才有的按钮
            if (!build.isLevelMax() && !build.isStateLevelUp()) addMenu(MENU_LEVELUP);
            if (build.isProdRes())
            {
                //资源
                switch (build.getProdResType())
                {
                    // The codes come from getProdResType; a code not listed adds no collect
                    // button, but the two farmer buttons are still added.
                    case 5:
                        addMenu(MENU_PROD_RES_MONEY);
                        break;
                    case 8:
                        addMenu(MENU_PROD_RES_SHI);
                        break;
                    case 7:
                        addMenu(MENU_PROD_RES_MU);
                        break;
                    case 10:
                        addMenu(MENU_PROD_RES_BU);
                        break;
                    case 11:
                        addMenu(MENU_PROD_RES_CAO);
                        break;
                    case 9:
                        addMenu(MENU_PROD_RES_TIE);
                        break;
                }
                addMenu(MENU_NM_ADD);
                addMenu(MENU_NM_REMOVE);
            } else if (build.isBingYing())
            {
                //征兵
                addMenu(MENU_PROD_SOLDIER);
                addMenu(MENU_HERO_ALTAR);
            } else if (build.isJiuGuan())
            {
                //招贤馆
                addMenu(MENU_HERO_SUMMON);
            } else if (build.isKeJi())
            {
                //科技
                addMenu(MENU_PROD_SCIENCE);
            } else if (build.isFuWen())
            {
                //铭文
                addMenu(MENU_FU);
            }
        }
    }

    /**
     * Only the first twelve entries get a position, in rows of four, each row centred on its own.
     * Example: 6 buttons put four on top using getLeft(4), then two on top1 using getLeft(2), so
     * the shorter row is centred rather than left-aligned.
     */
    private void checkPoint()
    {
        int size = currMenuList.size();
        int sizes = Math.min(size, 4);
        int left = getLeft(sizes);
        int i;
        for (i = 0; i < sizes; i++)
            currMenuList.elementAt(i).setRect(getMenuLeft(left, i), top);
        if (size > 4)
        {
            sizes = Math.min(size, 8) - 4;
            left = getLeft(sizes);
            for (i = 4; i < 4 + sizes; i++)
                currMenuList.elementAt(i).setRect(getMenuLeft(left, i - 4), top1);
            if (size > 8)
            {
                sizes = Math.min(size, 12) - 8;
                left = getLeft(sizes);
                for (i = 8; i < 8 + sizes; i++)
                    currMenuList.elementAt(i).setRect(getMenuLeft(left, i - 8), top2);
            }
        }
    }

    /**
     * Adds the shared body instance, so the contains() checks in checkGuide find it by identity,
     * and the same button is never copied.
     */
    private void addMenu(byte type)
    {
        currMenuList.addElement(menuBodyList[type]);
    }

    /**
     * Touches are ignored while a building is being moved. The reverse walk gives later buttons
     * the first chance, and the first button to consume the event stops the loop.
     */
    public boolean onTouchEvent(MotionEvent event)
    {
        if (build != null && !BuildMove.isMoveing)
        {
            for (int i = currMenuList.size() - 1; i >= 0; i--)
            {
                if (currMenuList.elementAt(i).onTouchEvent(event))
                    return true;
            }
        }
        return false;
    }

    /**
     * 获取菜单的left
     */
    public static int getLeft(int sizes)
    {
        // Total row width is sizes buttons plus the gaps between them. Example: 4 buttons span 4 *
        // 79 - 12 = 304 pixels, so on a view 480 pixels wide left = (480 - 304) / 2 = 88.
        int width = sizes * (size + disW) - disW;
        return (AppData.VIEW_WIDTH - width) / 2;
    }

    public static int getMenuLeft(int left, int index)
    {
        // Each step moves one button width plus one gap; index 2 starts at left + 158.
        return left + index * (size + disW);
    }

    /**
     * The menu is rebuilt here, lazily, when the building asks for it. Any exception is printed
     * and ends drawing of the rest of the menu for that frame only.
     */
    public void onDraw(Drawer canvas, Paint paint)
    {
        try
        {
            if (build != null)
            {
                if (build.isChangeMenuUI)//需要重新加载按钮和数据
                    checkBuildMenu(build);
                for (int i = currMenuList.size() - 1; i >= 0; i--)
                    currMenuList.elementAt(i).onDraw(canvas, paint, build);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Runs when a greyed-out button is pressed; only MENU_LEVELUP shows a message, and other
     * greyed types do nothing.
     */
    private void dealAlert(int type)
    {
        switch (type)
        {
            case MENU_LEVELUP:
                AlertGame.getInstance().addText(R.string.alert_soldier2);
                break;
        }
    }

    /**
     * Acts on the building GameInfo currently holds, not on the field set by setBuild. The final
     * local lets the dialog listeners below use it. A null current building clears the selection
     * and ignores the press.
     */
    @Override
    public void callButtonEvent(int type)
    {
        final BuildBase build = GameInfo.getInstance().getCurrBuild();
        if (build == null)
        {
            GameInfo.getInstance().setCurrBuildEmpty();
            return;
        }
        // A greyed button never runs its action; the press goes to dealAlert instead.
        if (menuBodyList[type].isHui()) dealAlert(type);
        else
            switch (type)
            {
                // isFightUnit is tested before isBingYing, so a building for which both are true
                // gets the fight info view.
                case MENU_INFO:
                    //弹出详情
                    if (build.isFightUnit())
                        GameInfo.getInstance().addUI(new CityBuildInfoFight(build));
                    else if (build.isBingYing())
                        GameInfo.getInstance().addUI(new CityBuildInfoBingYing(build));
                    else
                        GameInfo.getInstance().addUI(new CityBuildInfo(build));
                    break;
                case MENU_LEVELUP:
                    //弹出升级界面
                    if (build.isZhuDian())
                        GameInfo.getInstance().addUI(new CityBuildLevelUpZhuDian(build));
                    else if (build.isFightUnit())
                        GameInfo.getInstance().addUI(new CityBuildLevelUpFight(build));
                    else if (build.isBingYing())
                        GameInfo.getInstance().addUI(new CityBuildLevelUpBingYing(build));
                    else if (build.isJiuGuan())
                        GameInfo.getInstance().addUI(new CityBuildLevelUpJiuGuan(build));
                    else
                        GameInfo.getInstance().addUI(new CityBuildLevelUp(build, 480, 600, 0));
                    break;
                case MENU_LEVELUP_CANCEL://提示是否取消
                    // Nothing changes until the player confirms; the left button only closes the
                    // dialog.
                    GameInfo.getInstance().addUI(new AlertCancelOk(
                            Tool.getResString(R.string.level_cencel),
                            Tool.getResString(R.string.alert_cancelLevelUp),
                            new DialogButtonListener()
                            {
                                @Override
                                public void callBackRight()
                                {
                                    //这里发送取消协议
                                    GameProtocol.getInstance().buildLevelUp((byte)2,build.getId());
                                    build.setDurationTimeCencel();
                                }

                                @Override
                                public void callBackLeft()
                                {
                                }
                            }));
                    break;
                case MENU_FINISH:
                    // At the listed tutorial steps the upgrade finishes at once, with no
                    // confirmation dialog, and only if time is left and isCanFinishNowBuildLevelup
                    // allows it; otherwise nothing happens and no payment screen opens. The steps
                    // differ only in when the guide advances and whether it also opens a talk or
                    // points at a building.
                    switch (GuideInfo.getInstance().checkOpenGuide())
                    {
                        case 530:
                        {
                            GuideInfo.getInstance().nextGuide();
                            if (build.getTimeLevelUp() > 0)
                            {
                                if (ModelTool
                                        .isCanFinishNowBuildLevelup(build.getTimeLevelUp()))
                                {
                                    // 发送信息给服务器
                                    GameProtocol.getInstance()
                                            .buildLevelUp(
                                                    (byte) 3, build.getId());
                                    //立即完成升级
                                    build.levelUpFinish(build.getModel().getNextID());
                                }
                            }
                        }
                        break;
                        case 940:
                            if (build.getTimeLevelUp() > 0)
                            {
                                if (ModelTool.isCanFinishNowBuildLevelup(build.getTimeLevelUp()))
                                {
                                    // 发送信息给服务器
                                    GameProtocol.getInstance().buildLevelUp((byte) 3, build.getId());
                                    //立即完成升级
                                    build.levelUpFinish(build.getModel().getNextID());
                                }
                            }
                            GuideInfo.getInstance().nextGuide();
                            GuideInfo.getInstance().setButtonBuild();
                            break;
                        case 630:
                        case 1830:
                        {
                            GuideInfo.getInstance().nextGuide();
                            GuideInfo.getInstance().setTalk();
                            if (build.getTimeLevelUp() > 0)
                            {
                                if (ModelTool.isCanFinishNowBuildLevelup(build.getTimeLevelUp()))
                                {
                                    GameProtocol.getInstance()
                                            .buildLevelUp((byte) 3, build.getId());
                                    //立即完成升级
                                    build.levelUpFinish(build.getModel().getNextID());
                                }
                            }
                        }
                        break;
                        case 1230:
                        case 1630:
                        case 1030:
                        case 1730:
                            GuideInfo.getInstance().nextGuide();
                            //完成升级
                            if (build.getTimeLevelUp() > 0)
                            {
                                if (ModelTool.isCanFinishNowBuildLevelup(build.getTimeLevelUp()))
                                {
                                    GameProtocol.getInstance().buildLevelUp((byte) 3, build.getId());
                                    //立即完成升级
                                    build.levelUpFinish(build.getModel().getNextID());
                                }
                            }
                            break;
                        default:
                            // Outside those steps a confirmation dialog shows the cost, with the
                            // value from getYBBuildLevelup put in place of every "#" in the
                            // message text.
                            GameInfo.getInstance().addUI(new AlertCancelOk(
                                            Tool.getResString(R.string.menu_finish),
                                            Tool.getResString(R.string.alert_LevelUpFinishNow)
                                                    .replace("#", String.valueOf(ModelTool.getYBBuildLevelup(build.getTimeLevelUp()))),
                                            new DialogButtonListener()
                                            {
                                                @Override
                                                public void callBackRight()
                                                {
                                                    // The timer is checked again when the player
                                                    // confirms, since it kept running while the dialog
                                                    // was open. If no time is left, nothing happens. The
                                                    // else belongs to the inner if, so time left but no
                                                    // means to finish opens the payment screen instead.
                                                    if (build.getTimeLevelUp() > 0)
                                                        if (ModelTool.isCanFinishNowBuildLevelup(build.getTimeLevelUp()))
                                                        {
                                                            GameProtocol.getInstance().buildLevelUp((byte) 3, build.getId());
                                                            //立即完成升级
                                                            build.levelUpFinish(build.getModel().getNextID());
                                                        }
                                                        else GameInfo.getInstance().checkPayUI(0);
                                                }

                                                @Override
                                                public void callBackLeft()
                                                {
                                                }
                                            }));
                                    break;
                            }
                    break;
                case MENU_PROD_SOLDIER:
                    //征兵
                    GameInfo.getInstance().addUI(new CityAltarSoldier(build));
                    break;
                case MENU_PROD_SCIENCE:
                    //科技
                    GameInfo.getInstance().addUI(new CityScienceUI(build));
                    break;
                case MENU_HERO_SUMMON:
                    //招募英雄
                    GameInfo.getInstance().addUI(new CityHeroPub(build));
                    break;
                case MENU_HERO_ALTAR:
                    GameInfo.getInstance().addUI(new CityAltarHero(build));
                    break;
                // All six collect types make the same call; the building decides which resource it
                // collects.
                case MENU_PROD_RES_MONEY:
                case MENU_PROD_RES_TIE:
                case MENU_PROD_RES_SHI:
                case MENU_PROD_RES_MU:
                case MENU_PROD_RES_BU:
                case MENU_PROD_RES_CAO:
                    //收集资源
                    build.collectResSend();
                    break;
                case MENU_NM_ADD:
                    //添加农名
                    build.addFarmer();
                    // At tutorial step 1930 the guide moves on only once adding farmers has left
                    // the player with no free farmers.
                    if(GuideInfo.getInstance().checkOpenGuide()==1930)
                        if(RoleModel.getInstance().getRoleBody().getFreeFarmers()<=0){
                            GuideInfo.getInstance().nextGuide();
                            GuideInfo.getInstance().setTalk();
                        }
                    break;
                case MENU_NM_REMOVE:
                    //移除农名
                    build.removeFarmer();
                    break;
                case MENU_FU:
                    //铭文
                    GameInfo.getInstance().addUI(new CitySpellUI(build));
                    break;
                default:
                    break;
            }
    }
}
