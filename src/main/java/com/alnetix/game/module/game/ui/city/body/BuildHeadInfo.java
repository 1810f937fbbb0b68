/*
 * Builds the attribute lines for a selected building's info bar and draws the building icon beside
 * them. The constructor picks the lines from the building's kind, checked in a fixed order (main
 * hall, tavern, fight unit, resource producer, then anything else), so a building that matches
 * more than one kind gets the first match. Each branch ends with an HP line against the model's
 * full HP. onDraw then stacks the lines to the right of the icon, centred on a fixed height.
 */
package com.alnetix.game.module.game.ui.city.body;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.model.BuildModel;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.Tool;

/**
 * 显示建筑属性信息的bar
 */
public class BuildHeadInfo {
    private Rect rect;
    //建筑背景
    private Bitmap bitBuildBG;
    //建筑
    private Bitmap bitBuild;
    //属性图
    private AttBody[] attList;

    public BuildHeadInfo(BuildBase build, Rect rect) {
        this.rect = rect;
        //建筑背景
        this.bitBuildBG = ResourcesModel.getInstance().loadBitmap("scene/build_bg.png");
        //建筑
        this.bitBuild = build.getModel().getIconBit();
        //属性
        if (build.isZhuDian()) {
            RoleBody body = RoleModel.getInstance().getRoleBody();
            // A positive YU cap adds a third resource line, giving 4 lines instead of 3.
            if (body.getYUMAX() > 0) {
                attList = new AttBody[4];
                //mu
                attList[0] = new AttBody(7, body.getMU(), body.getMUMAX(), Tool.getResString(R.string.res_mu) + ": ");
                //shi
                attList[1] = new AttBody(8, body.getSHI(), body.getSHIMAX(), Tool.getResString(R.string.res_shi) + ": ");
                //jade
                attList[2] = new AttBody(9, body.getYU(), body.getYUMAX(), Tool.getResString(R.string.res_yu) + ": ");
                //hp
                attList[3] = new AttBody(0, build.getHp(), build.getModel().getHp(), Tool.getResString(R.string.base_hp) + ": ");
            } else {
                attList = new AttBody[3];
                //木
                attList[0] = new AttBody(7, body.getMU(), body.getMUMAX(), Tool.getResString(R.string.res_mu) + ": ");
                //石
                attList[1] = new AttBody(8, body.getSHI(), body.getSHIMAX(), Tool.getResString(R.string.res_shi) + ": ");
                //hp
                attList[2] = new AttBody(0, build.getHp(), build.getModel().getHp(), Tool.getResString(R.string.base_hp) + ": ");
            }
        } else if (build.isJiuGuan()) {
            attList = new AttBody[2];
            // The hero count is measured against a fixed limit of 30.
            attList[0] = new AttBody(4, RoleModel.getInstance().getRoleBody().getHeroList().size(), 30, Tool.getResString(R.string.base_hero) + ": ");
            //hp
            attList[1] = new AttBody(0, build.getHp(), build.getModel().getHp(), Tool.getResString(R.string.base_hp) + ": ");
        } else if (build.isFightUnit()) {
            BuildModel model = build.getModel();
            BuildModel modelMax = ModelManager.getInstance().getModelBuildMax(model.getCode());
            attList = new AttBody[2];
            //att
            attList[0] = new AttBody(3, model.getFightBody().getAttValue(),
                    modelMax.getFightBody().getAttValue(), modelMax.getFightBody().getAttValue(),
                    Tool.getResString(R.string.base_att) + ": " + model.getFightBody().getAttValue());
            attList[0].setDrawType(AttBody.TYPE_STR);
            //hp
            attList[1] = new AttBody(0, build.getHp(), build.getModel().getHp(), Tool.getResString(R.string.base_hp) + ": ");
        } else if (build.isProdRes()) {
            // Captured so that the anonymous line below can read the building again at draw time.
            final BuildBase buildBase = build;
            //当前等级模型
            BuildModel model = build.getModel();
            attList = new AttBody[3];
            //容量
            attList[0] = new AttBody(build.getProdResType(), build.getCurrProdNum(), model.getProdMax(), Tool.getResString(R.string.max_rongliang)) {
                @Override
                public void onDraw(Drawer drawer, Paint paint, int sx, int sy) {
                    // The stored count is refreshed on each draw and the label is rebuilt as
                    // "capacity" plus value/max, so the line tracks production as it happens.
                    this.value = buildBase.getCurrProdNum();
                    this.str = Tool.getResString(R.string.max_rongliang) + this.value + "/" + this.valueMax;
                    super.onDraw(drawer, paint, sx, sy);
                }
            };
            attList[0].setDrawType(AttBody.TYPE_STR);
            //生产速度
            int num = build.getFarmersNum();
            // Speed is the per-worker value times the assigned workers, against a cap of 4
            // workers; for example, 5 per worker with 2 workers shows 10 of 20.
            int valueCurr = model.getProdValue() * num;
            int valueMax = model.getProdValue() * 4;
            attList[1] = new AttBody(2, valueCurr, valueCurr, valueMax, Tool.getResString(R.string.prod_speed) + valueCurr);
            attList[1].setDrawType(AttBody.TYPE_STR);
            //hp
            attList[2] = new AttBody(0, build.getHp(), build.getModel().getHp(), Tool.getResString(R.string.base_hp) + ": ");
        } else {
            attList = new AttBody[1];
            //hp
            attList[0] = new AttBody(0, build.getHp(), build.getModel().getHp(), Tool.getResString(R.string.base_hp) + ": ");
        }
    }

    public void onDraw(Drawer drawer, Paint paint) {
        //顶部
        onDrawTop(drawer, paint, rect.left, rect.top);
    }

    private void onDrawTop(Drawer drawer, Paint paint, int sx, int sy) {
        try {
            drawer.drawBitmap(bitBuildBG, sx - 16, sy + 10, paint);
            if (bitBuild != null) {
                // The icon is centred 6 px right of the background's centre, because the
                // background starts at sx - 16 and the centre is taken from sx - 10.
                drawer.drawBitmapCenter(bitBuild, sx - 10 + bitBuildBG.getWidth() / 2, sy + 10 + bitBuildBG.getHeight() / 2, paint);
            }
            //属性
            onDrawAttribute(drawer, paint, sx + 220, sy + 100 - attList.length * 18);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDrawAttribute(Drawer drawer, Paint paint, int sx, int sy) {
        try {
            for (int i = 0; i < attList.length; i++) {
                attList[i].onDraw(drawer, paint, sx, sy + i * 36);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
