/*
 * Shows the list of the player's tasks as scrollable rows, each with a description, its rewards,
 * an optional hero head and a claim button. resetData reads the task list from TaskBody, builds
 * one TaskUIBody per task that has a TaskModel, and lays out one claim button per row in content
 * coordinates. onLogic and onTouchEvent feed OffPoint, which holds the vertical scroll offset that
 * onDraw and the buttons apply when they draw. A claim button's id is its row index, and
 * callButtonEvent sends a submit request only when that row's task is finished.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.main.R;
import com.alnetix.game.message.body.TaskInfoBody;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.model.HeroModel;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.TaskModel;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.UITool;
import com.alnetix.game.module.game.ui.city.body.ResBody;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.role.TaskBody;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.view.widget.offy.OffPoint;

import java.util.Vector;

/**
 * 任务列表
 */
public class CityTaskUI extends BaseUI implements ButtonOwnerLisener {
    /**
     * rectbg is the 800-wide panel; rectFrame is the list area inset 20 px at the left, right and
     * bottom and 60 px at the top to leave room for the title.
     */
    private Rect rectbg, rectFrame;
    //按钮
    private ButtonImageMatrix butExit;
    //领取按钮
    private ButtonImageMatrix[] butGet;
    /**
     * Claim button pressed by the current gesture, so that later MOVE and UP events go only to it.
     */
    private ButtonImageMatrix currBtn;
    //List
    private Vector<TaskUIBody> taskList;
    //displacement technology 位移技术
    private OffPoint offPoint;
    /**
     * top and bottom bound the scrolled list 10 px inside rectFrame; disH is the gap between rows
     * and descH is the height of the description strip at the top of each row.
     */
    private int top, bottom, disH, descH;
    //领取
    private String lingqu;

    @Override
    public boolean onInit() {
        boolean res = false;
        try {
            //背景部分
            rectbg = CommonUIRect.getInstance().getRectBG800();
            butExit = CommonUIRect.getInstance().getBtnExit800(this);
            // With a panel at left 0 and top 0, the frame starts at (20, 60) and top becomes 70.
            rectFrame = new Rect(rectbg.left + 20, rectbg.top + 60, rectbg.right - 20, rectbg.bottom - 20);
            top = rectFrame.top + 10;
            bottom = rectFrame.bottom - 10;

            disH = 10;
            descH = 26;
            lingqu = Tool.getResString(R.string.btn_reward_get);
            //displacement technology 位移技术
            offPoint = new OffPoint();
            // Both bounds start at 0 so nothing scrolls until resetData has measured the list.
            offPoint.setOffMax(0);
            offPoint.setOffMin(0);

            // resetData needs top, bottom, disH and offPoint, so it must run after they are set.
            resetData();
            res = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Rebuilds the rows and buttons from the current task list, and closes the UI when the list is
     * null, empty or fails to load.
     */
    public void resetData() {
        try {
            Vector<TaskInfoBody> taskEntity = TaskBody.getInstance().getTaskList();
            //List不为空的话
            if (taskEntity != null && taskEntity.size() != 0) {
                Vector<TaskUIBody> taskBodyList = new Vector<TaskUIBody>();
                // Sized for every task, but only the first taskList.size() slots get filled; the
                // rest stay null, and onTouchEvent skips null slots.
                ButtonImageMatrix[] butGetTemp = new ButtonImageMatrix[taskEntity.size()];
                int yTemp = top;
                for (int i = 0; i < taskEntity.size(); i++) {
                    TaskUIBody body = new TaskUIBody(taskEntity.elementAt(i));
                    if (body.model != null) {
                        // yTemp ends up as the bottom of this row plus the gap, so the button at
                        // yTemp - 20 sits 10 px above the row's bottom edge.
                        yTemp += body.height + disH;
                        taskBodyList.addElement(body);
                        // The button id is the row's index in taskList, not in taskEntity, because
                        // tasks without a model are skipped; callButtonEvent uses it as a taskList
                        // index.
                        butGetTemp[taskBodyList.size() - 1] = new ButtonImageMatrix(rectFrame.right - 20, yTemp - 20,
                                (byte) 2, (byte) 2, "scene/btn_1.png", this, taskBodyList.size() - 1);
                    }
                }
                taskList = taskBodyList;
                butGet = butGetTemp;
                // Lowest scroll offset: bottom minus the content's end. For top 70, bottom 400 and
                // two 174 px rows, yTemp is 70 + 184 + 184 = 438, so the list can move up by 38
                // px.
                offPoint.setOffMin(bottom - yTemp);
            } else {
                exit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            exit();
        }
    }

    private String getTitle() {
        return Tool.getResString(R.string.menu_reward_days);
    }

    @Override
    public void onLogic() {
        //displacement technology 位移技术
        offPoint.onLogic();
    }

    /**
     * Every path returns true, so this UI consumes all touch events. The exit button gets first
     * refusal, then a vertical drag scrolls the list, and only otherwise do the claim buttons see
     * the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!butExit.onTouchEvent(event)) {
            //displacement technology 位移技术
            if (offPoint.onTouchMoveV(event, rectFrame.top, rectFrame.bottom)) {
                // A drag began over a button, so its pressed state is dropped and releasing the
                // finger will not trigger it.
                if (currBtn != null) {
                    currBtn.setDown(false);
                    currBtn = null;
                }
            } else {
                //displacement technology 位移技术
                offPoint.resetMotionEventY(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A new press clears the previous target so that the button loop below can
                        // choose one again.
                        currBtn = null;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_MOVE:
                        if (currBtn != null) {
                            // While a button is held, MOVE and UP go only to that button, which
                            // keeps other rows from reacting mid-gesture.
                            currBtn.onTouchEvent(event);
                            return true;
                        }
                        break;
                }
                if (butGet != null) {
                    for (int i = 0; i < butGet.length; i++) {
                        if (butGet[i] != null) {
                            if (butGet[i].onTouchEvent(event)) {
                                currBtn = butGet[i];
                                return true;
                            }
                        }
                    }
                    // Events that hit no button are still swallowed.
                    return true;
                }
            }
        }
        return true;
    }

    @Override
    public void onDraw(Drawer drawer, Paint paint) {
        onDrawBG(drawer, paint);
        //displacement technology 位移技术
        onDrawList(drawer, paint, rectFrame.left, top, rectFrame.right, bottom, offPoint.getOffY());
    }

    //displacement technology 位移技术
    public void onDrawList(Drawer drawer, Paint paint, int sx, int sy, int ex, int ey, int off) {
        try {
            // REPLACE makes this rectangle the only drawable area, so rows scrolled past top or
            // bottom are cut off.
            drawer.clipRect(sx, sy, ex, ey, Region.Op.REPLACE);
            int yTemp = sy + off;
            for (int i = 0; i < taskList.size(); i++) {
                // butGet[i] is the button that resetData made for taskList row i, so the two stay
                // in step.
                yTemp = onDrawList(drawer, paint, taskList.elementAt(i), sx, yTemp, ex, butGet[i], off);
            }
        } catch (Exception e) {
            e.printStackTrace();
            //无痕迹 --  将画笔设置为无痕迹的
            ToolGame.getInstance().setPaintNone(paint);
        }
        //恢复裁剪区域
        MapData.resetClip(drawer);
    }

    /**
     * Draws one row from sy to sy + body.height and returns the next row's top, sy + height +
     * disH.
     */
    public int onDrawList(Drawer drawer, Paint paint, TaskUIBody body, int sx, int sy, int ex, ButtonImageMatrix btn, int off) {
        int ey = sy + body.height;
        try {
            CommonUIRect.getInstance().onDrawRect21Color(drawer, paint, sx, sy, ex, ey);
            // The inner box starts below the description strip (descH) and stops 4 px above the
            // row's bottom.
            CommonUIRect.getInstance().onDrawRect22Color(drawer, paint, sx + 8, sy + descH, ex - 8, ey - 4);
            //获取描述
            paint.setTextSize(16);
            paint.setColor(ColorConstant.color_ui_desc);
            drawer.drawText(body.getDesc(), sx + 10, sy + descH - 4, paint);
            //绘制奖励
            onDrawRes(drawer, paint, body.resList, sx + 20, sy + descH + 10);
            // The hero head sits 120 px in from the right edge, beside the rewards column.
            onDrawHero(drawer, paint, body.heroModel, ex - 120, sy + descH + 6);
            //按钮
            if (!body.isFinish) {
                // Unfinished tasks get a grey button; the setPaintNone after the try resets the
                // paint for the next row.
                ToolGame.getInstance().setPaintGray(paint);
            }
            //displacement technology 位移技术
            btn.onDraw(drawer, paint, 0, off);
            // The label shrinks from 24 to 22 while pressed.
            btn.onDrawRectString(drawer, paint, lingqu, btn.isDown() ? 22 : 24, -1, 0xff000000, 0, off);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //无痕迹 --  将画笔设置为无痕迹的
        ToolGame.getInstance().setPaintNone(paint);
        return ey + disH;
    }

    private void onDrawHero(Drawer drawer, Paint paint, HeroModel model, int sx, int sy) {
        if (model != null) {
            //绘制武将头像
            UITool.onDrawHeroHeadX(drawer, paint, sx, sy, model);
        }
    }

    private void onDrawRes(Drawer drawer, Paint paint, Vector<ResBody> resBodyGet, int sx, int sy) {
        if (resBodyGet != null) {
            try {
                for (int i = 0; i < resBodyGet.size(); i++) {
                    // Reward lines are 46 px apart, the same spacing that TaskUIBody uses to size
                    // the row.
                    resBodyGet.elementAt(i).onDraw(drawer, paint, sx, sy + i * 46);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onDrawBG(Drawer drawer, Paint paint) {
        CommonUIRect.getInstance().onDrawUIBack(drawer, paint, rectbg, getTitle());
        butExit.onDraw(drawer, paint);
    }

    @Override
    public void callButtonEvent(int typeId) {
        try {
            //退出按钮
            if (typeId == -1) {
                TaskBody.getInstance().exitUI();
                exit();
            } else {
                if (taskList.elementAt(typeId).isFinish) {
                    //任务完成
                    GameProtocol.getInstance().sendTaskSubmitReq(taskList.elementAt(typeId).rewardId);
                } else {
                    //任务未完成
                    AlertGame.getInstance().addText(R.string.alert_task_unfinish);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRelease() {
    }

    /**
     * One list row: the task's model and finished flag, the reward lines built from the model, an
     * optional hero, and the row's pixel height.
     */
    class TaskUIBody {
        //描述
        TaskModel model;
        //奖励
        Vector<ResBody> resList;
        HeroModel heroModel;
        //是否完成
        boolean isFinish;
        //奖励id
        String rewardId;
        //高度
        int height;

        /**
         * The fields stay unset when no TaskModel exists for the id; resetData drops such rows.
         */
        public TaskUIBody(TaskInfoBody body) {
            this.model = ModelManager.getInstance().getModelTask(body.getTaskID());
            if (model != null) {
                this.isFinish = body.isFinish();
                this.rewardId = body.getTaskServerID();
                //初始奖励数据
                initResBody(model, body.getHeroID());
            }
        }

        String getDesc() {
            return model.getDesc();
        }

        /**
         * Adds one ResBody for each reward amount above 0, always in the same order, then sizes
         * the row from the tallest of its three columns.
         */
        private void initResBody(TaskModel model, String heroID) {
            if (heroModel == null) {
                if (heroID != null && heroID.length() != 0) {
                    this.heroModel = ModelManager.getInstance().getModelHero(heroID);
                }
            }
            int resNum = 0;
            if (resList == null) {
                resList = new Vector<ResBody>();
                if (model.getRewardGmy() > 0) {
                    resList.addElement(new ResBody(4, String.valueOf(model.getRewardGmy()), true, true));
                    resNum++;
                }
                if (model.getRewardSmy() > 0) {
                    resList.addElement(new ResBody(5, String.valueOf(model.getRewardSmy()), true, true));
                    resNum++;
                }
                if (model.getRewardWD() > 0) {
                    resList.addElement(new ResBody(7, String.valueOf(model.getRewardWD()), true, true));
                    resNum++;
                }
                if (model.getRewardJAD() > 0) {
                    resList.addElement(new ResBody(8, String.valueOf(model.getRewardJAD()), true, true));
                    resNum++;
                }
                if (model.getRewardRPT() > 0) {
                    resList.addElement(new ResBody(6, String.valueOf(model.getRewardRPT()), true, true));
                    resNum++;
                }
                if (model.getRewardEXP() > 0) {
                    resList.addElement(new ResBody(13, String.valueOf(model.getRewardEXP()), true, true));
                    resNum++;
                }
            }
            // Height of the reward column, 46 px per line.
            int resH = resNum * 46;
            int heroH = 65;
            //考虑将领的问题
            if (heroModel != null) {
                // A hero head adds the soldier strip height and 4 px to the base of 65.
                heroH += UITool.headBGSoldierH + 4;
            }
            int butH = 65;
            int disH = 10;
            // Example: 3 rewards and no hero give max(138, 65, 65) + 26 + 10 = 174.
            height = Math.max(Math.max(resH, heroH), butH) + descH + disH;
        }
    }
}
