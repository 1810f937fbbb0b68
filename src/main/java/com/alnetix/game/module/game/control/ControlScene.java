/*
 * Shows the zoomable map layer. Map content is drawn into an off-screen drawer owned by
 * MatrixZoom, and that bitmap is then copied to the screen through the zoom matrix. Touches go
 * first to pan and zoom, unless a guide event or a hero or building drag is active. They then pass
 * to guide handling, hero drag and building drag, and on release to hero selection, building
 * selection and finally the scene listener. setControlUI must run before any touch, since it
 * creates buildMove and npcMove. Building and hero selection are mirrored into the menus owned by
 * ControlUI.
 */
package com.alnetix.game.module.game.control;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.app.AppData;
import com.alnetix.game.message.response.PVPFightingFindRoleResp;
import com.alnetix.game.message.response.SceneEnterResp;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.map.MapInfo;
import com.alnetix.game.module.game.map.UnitManager;
import com.alnetix.game.module.game.model.dto.PveSceneDto;
import com.alnetix.game.module.game.plot.PlotMap;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.game.unit.npc.NpcHero;
import com.alnetix.game.module.set.ModelSet;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.alert.AlertScale;
import com.alnetix.game.view.matrix.control.MatrixZoom;

/**
 * 场景
 */
@SuppressLint("WrongCall")
public class ControlScene extends ControlBase {
    /**
     * Null until setControlUI runs; onTouchEvent reads buildMove.isCheck and npcMove.isCheck
     * without a null check.
     */
    public BuildMove buildMove;
    public NpcMove npcMove;

    //缩放和移动部分
    private MatrixZoom matrixZoom = null;
    /**
     * Gets this scene so the map can reach back to it.
     */
    public MapInfo mapInfo = new MapInfo(this);

    /**
     * Receives taps that no hero or building handled; enterMap clears it, but the PVP and PVE
     * entries keep it.
     */
    private SceneOnTouchListener sceneListener;

    public ControlUI controlUI;
    /**
     * While set, the building's move flag is on and it is shown in the build menu;
     * setCurrBuildEmpty is the one place it is cleared.
     */
    private BuildBase currBuild;// 选择的建筑

    public void setControlUI(ControlUI controlUI_) {
        controlUI = controlUI_;
        buildMove = new BuildMove();
        npcMove = new NpcMove();
    }

    /**
     * resetMatrixZoom is the only place matrixZoom is created, so gameLogic, touch and drawing
     * need it to have run, which each enter method does. A new zoom is built only when none exists
     * or isReset returns true for the current map and view sizes. Either way the focus is set to
     * the map middle, so a 960x720 map centres on (480,360).
     */
    public void resetMatrixZoom() {
        if (this.matrixZoom == null || this.matrixZoom.isReset(MapData.getMapWidth(),
                MapData.getMapHeight(), AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT))
            this.matrixZoom = new MatrixZoom(MapData.getMapWidth(), MapData.getMapHeight(),
                    AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT);
        this.matrixZoom.setPoint(MapData.getMapWidth() / 2, MapData.getMapHeight() / 2);
    }

    /**
     * Applies the stored fight scale only on fight maps; matrixZoom must already exist.
     */
    public void setScaleFight() {
        if (!MapData.getInstance().isFight())
            return;
        this.matrixZoom.setScale(ModelSet.scaleFight);
    }

    /**
     * 重置战斗缩放信息
     */
    public void resetScaleFight() {
        if (!MapData.getInstance().isFight())
            return;
        // Saves the current scale so a later setScaleFight can restore it. Before the first map,
        // matrixZoom is null and the exception is caught here.
        try {
            ModelSet.setScaleFight(getScaleX(), getScaleY());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置缩放信息
     */
    public void resetMatrixZoomPlot() {
        // Resets only the inner matrix; the zoom object and its sizes stay.
        this.matrixZoom.iMatrix.reset();
    }

    /**
     * 获取缩放信息
     */
    public MatrixZoom getMatrixZoom() {
        return this.matrixZoom;
    }

    /**
     * 设置场景点击监听
     */
    public void setSceneListener(SceneOnTouchListener listener) {
        this.sceneListener = listener;
    }

    // 切换地图
    public void enterMap(SceneEnterResp msg) {
        // Order matters: the fight scale is saved while isFight still describes the map being
        // left, and the zoom is rebuilt only after the switch so it uses the new map's size. An
        // exception at any step skips the rest.
        try {
            resetScaleFight();
            sceneListener = null;//所有场景监听都移除
            AlertGame.getInstance().removeAlert();// 移除所有，发消息进来的都移除
            AlertScale.getInstance().removeAlert();// 移除所有，发消息进来的都移除
            mapInfo.switchMapCity(msg.getSceneId(), msg);
            resetMatrixZoom();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 切换地图
    public void enterFightPvp(PVPFightingFindRoleResp msg) {
        // Unlike enterMap, this saves no fight scale, keeps the scene listener and catches
        // nothing.
        AlertGame.getInstance().removeAlert();// 移除所有，发消息进来的都移除
        AlertScale.getInstance().removeAlert();// 移除所有，发消息进来的都移除
        mapInfo.switchMapPVP(msg.getSceneID(), msg);
        resetMatrixZoom();
    }

    // 切换地图
    public void enterFightPve(PveSceneDto scene) {
        AlertGame.getInstance().removeAlert();// 移除所有，发消息进来的都移除
        AlertScale.getInstance().removeAlert();// 移除所有，发消息进来的都移除
        mapInfo.switchMapPVE(scene);
        resetMatrixZoom();
    }

    /**
     * 游戏逻辑
     */
    @Override
    public void gameLogic() {
        mapInfo.gameLogic();
        matrixZoom.onLogic();
    }

    /**
     * 设置场景焦点
     */
    public void setPoint(int x, int y) {
        matrixZoom.setPoint(x, y);
    }

    /**
     * 设置场景焦点
     */
    public void setPointPlot(int x, int y) {
        this.matrixZoom.setPointPlot(x, y);
    }

    /**
     * 游戏事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pan and zoom are skipped during a guide map event or a hero or building drag, so the
        // drag is not read as a pan; if the zoom consumes the event, nothing else sees it.
        if (GuideInfo.getInstance().isEventMap()
                || npcMove.isCheck || buildMove.isCheck) {
            // 引导事件 或 正在移动英雄
        } else if (matrixZoom.onTouchEvent(event)) {
            // 移动或缩放
            return true;
        }

        // Reached whenever the zoom did not consume the event.
        matrixZoom.resetMotionEvent(event);

        // UI引导事件处理
        if (GuideInfo.getInstance().onTouchEventMap(event)) {
            return true;
        }
        // Hero drag is tried before building drag; either one consuming a touch stops the rest.
        if (isTouchHeroMove(event)) {
            // 移动武将事件
            return true;
        }
        if (isTouchBuildMove(event)) {
            return true;
        }
        // Selection happens only on release: a hero beats a building, and a building beats the
        // scene listener.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isTouchNpc((int) event.getX(), (int) event.getY(), event.getAction())) {
                return true;
            }
            if (isTouchUnit((int) event.getX(), (int) event.getY(), event.getAction())) {
                return true;
            }
            // 其他触屏事件
            onTouchScene((int) event.getX(), (int) event.getY());
        }
        return false;
    }

    /**
     * 点到某个武将
     */
    public boolean isTouchNpc(int x, int y, int action) {
        // In the city, and outside the building guide, every release first clears the hero
        // selection, so tapping empty ground deselects. A hit also clears the building selection,
        // so at most one of the two stays selected.
        if (MapData.getInstance().isCity()) {
            try {
                if (!GuideInfo.getInstance().isGuideBuild()) {
                    npcMove.setNpcEmpty();
                    controlUI.getHeroMenu().setHero(null);
                    // 设置选择武将
                    NpcHero npc = UnitManager.getInstance().getNpcHero(x, y);
                    if (npc != null) {
                        setCurrBuildEmpty();
                        npcMove.setNpc(npc);
                        controlUI.getHeroMenu().setHero(npc);
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 触摸事件的处理
    private boolean isTouchUnit(int x, int y, int action) {
        // Tapping the selected building again deselects it and returns false, so the tap falls
        // through to onTouchScene. Otherwise the old selection is cleared, and a building under
        // the tap is selected unless buildMove is placing a new building; true is returned even in
        // that case.
        if (MapData.getInstance().isCity()) {
            // 再次点到当前建筑则取消选中
            if (currBuild != null && currBuild.isTouchBody(x, y)) {
                setCurrBuildEmpty();
            } else {
                setCurrBuildEmpty();

                BuildBase downBuild = UnitManager.getInstance().getBuild(x, y);
                if (downBuild != null) {
                    // 是否重新设置点击的建筑
                    if (!buildMove.isCreateBuild()) {
                        onTouchBuild(downBuild);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 移动武将
     */
    public boolean isTouchHeroMove(MotionEvent event) {
        // Outside the city, hero drag never takes a touch.
        return MapData.getInstance().isCity() ?
                npcMove.isTouchHeroMove((int) event.getX(),
                        (int) event.getY(), event.getAction()) : false;
    }

    /**
     * 移动建筑
     */
    public boolean isTouchBuildMove(MotionEvent event) {
        return MapData.getInstance().isCity() ?
                buildMove.isTouchBuildMove((int) event.getX(),
                        (int) event.getY(), event.getAction()) : false;
    }

    /**
     * 选中建筑
     */
    public void onTouchBuild(BuildBase build) {
        // Does not release any previous selection; the caller clears it first, as isTouchUnit
        // does.
        currBuild = build;
        build.setTouch();
        build.setBuildMove(true);
        buildMove.setMoveBuild(build);
        controlUI.getBuildMenu().setBuild(build);
    }

    /**
     * 触屏场景
     */
    public void onTouchScene(int x, int y) {
        // Nothing happens while no listener is set, for example right after enterMap.
        if (sceneListener != null) {
            sceneListener.onTouchScene(x, y);
        }
    }

    public float getScaleX() {
        return matrixZoom.getScaleX();
    }

    public float getScaleY() {
        return matrixZoom.getScaleY();
    }

    /**
     * 获取屏幕坐标
     */
    public int getScreenX(int x) {
        return matrixZoom.getScreenX(x);
    }

    /**
     * 获取屏幕坐标
     */
    public int getScreenY(int y) {
        return matrixZoom.getScreenY(y);
    }

    public BuildBase getCurrBuild() {
        return currBuild;
    }

    /**
     * Does nothing when no building is selected; otherwise it turns off the move flag, ends the
     * drag in buildMove and empties the build menu.
     */
    public void setCurrBuildEmpty() {
        if (currBuild != null) {
            currBuild.setBuildMove(false);
            currBuild = null;
            buildMove.setMoveBuildFinish();
            controlUI.getBuildMenu().setBuild(null);
        }
    }

    /**
     * Unlike the building version, this runs even when no hero is selected.
     */
    public void setCurrHeroEmpty() {
        npcMove.setNpcEmpty();
        controlUI.getHeroMenu().setHero(null);
    }

    private void onDrawZoomPlot(Drawer canvas, Paint paint, PlotMap plotMap) {
        try {
            // 绘制公共地图
            mapInfo.onDrawBackGround(canvas, paint);

            // 绘制建筑
            UnitManager.getInstance().onDrawBuildPlot(canvas, paint);
            // 绘制事件层
            plotMap.onDrawUnit(canvas, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDrawPlot(Drawer canvas, Paint paint, PlotMap plotMap) {
        // Draws into the zoom's own off-screen drawer rather than into canvas, then copies that
        // bitmap to canvas through the zoom matrix.
        onDrawZoomPlot(matrixZoom.getDrawer(), paint, plotMap);
        canvas.drawBitmap(matrixZoom.getBitmap(), matrixZoom.getMatrix(), paint);
    }

    @Override
    public void onDrawGame(Drawer canvas, Paint paint) {
        try {
            // Same two-step draw as onDrawPlot: render the map into the zoom buffer, then blit it
            // with the matrix.
            onDrawZoomGame(matrixZoom.getDrawer(), paint);
            canvas.drawBitmap(matrixZoom.getBitmap(), matrixZoom.getMatrix(), paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绘制地图
     */
    private void onDrawZoomGame(Drawer canvas, Paint paint) {
        try {
            mapInfo.onDraw(canvas, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws straight on the given canvas in this order: selection ring, building drag, then hero
     * drag on top.
     */
    public void onDrawMapUnit(Drawer canvas, Paint paint) {
        // 绘制建筑选中状态
        onDrawUnitCurr(canvas, paint, currBuild);
        // 绘制建筑移动状态
        onDrawBuildMove(canvas, paint);
        // 绘制武将
        onDrawHeroMove(canvas, paint);
    }

    private void onDrawUnitCurr(Drawer canvas, Paint paint, BuildBase unit) {
        try {
            // Fight buildings get two rings around their position: white at maximum attack
            // distance and red at minimum.
            if (unit != null && unit.isFightUnit())
                // 绘制范围
                ToolDrawer.getInstance().onDrawArc(canvas, paint, unit.getX(), unit.getY(),
                        unit.getModel().getFightBody().getSkillModel().getAttDisMax(), Color.WHITE);

            if (unit != null && unit.isFightUnit())
                // 绘制范围
                ToolDrawer.getInstance().onDrawArc(canvas, paint, unit.getX(), unit.getY(),
                        unit.getModel().getFightBody().getSkillModel().getAttDisMin(), Color.RED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绘制建筑移动
     */
    private void onDrawBuildMove(Drawer canvas, Paint paint) {
        buildMove.onDraw(canvas, paint);
    }

    /**
     * 绘制武将移动
     */
    private void onDrawHeroMove(Drawer canvas, Paint paint) {
        npcMove.onDraw(canvas, paint);
    }

    @Override
    public void onRelease() {
    }
}
