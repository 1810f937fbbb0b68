/*
 * Builds the before-and-after attribute lines shown when a building is about to be upgraded,
 * comparing the current model, the next level's model and the max level's model, then draws them
 * beside the building icon. Lines are chosen by building kind with the same first-match order as
 * the info bar, plus a barracks case. Every line is inserted at the front, so the HP line added
 * first is drawn last. getNextModel must not return null, because the HP line reads it right away.
 */
package com.alnetix.game.module.game.ui.city.body;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.model.BuildModel;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.dto.ResLimitDto;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.Tool;

import java.util.Vector;

/**
 * 显示这栋建筑升级后，会有什么不同
 */
public class BuildHeadLevelUp {
    private Rect rect;
    //建筑背景
    private Bitmap bitBuildBG;
    //建筑
    private Bitmap bitBuild;
    //属性图
    private Vector<AttBody> attList;

    public BuildHeadLevelUp(BuildBase build, Rect rect) {
        //当前模型
        BuildModel model = build.getModel();
        //升级后的模型
        BuildModel modelNext = build.getNextModel();
        //满级模型 - 肯定包括 未升级和升级后的
        BuildModel modelMax = ModelManager.getInstance().getModelBuildMax(model.getCode());
        this.rect = rect;
        //建筑背景
        this.bitBuildBG = ResourcesModel.getInstance().loadBitmap("scene/build_bg.png");
        //建筑
        this.bitBuild = model.getIconBit();
        //属性
        this.attList = new Vector<AttBody>();
        //hp
        addAttBody(new AttBody(0, model.getHp(), modelNext.getHp(), modelMax.getHp(), Tool.getResString(R.string.base_hp) + ": "));
        //特殊处理1
        if (build.isZhuDian()) {
            RoleBody body = RoleModel.getInstance().getRoleBody();
            // The max level of the model with code 1 decides which resource cap row counts as the
            // ceiling.
            int maxLevel = ModelManager.getInstance().getModelBuildMax((byte) 1).getLevel();
            // Caps for the level right after the current one; when either cap row is missing, no
            // resource lines are added.
            ResLimitDto dtoNext = ModelManager.getInstance().getResLimit(build.getModel().getLevel() + 1);
            ResLimitDto dtoMax = ModelManager.getInstance().getResLimit(maxLevel);
            if (dtoNext != null && dtoMax != null) {
                //mu
                if (dtoNext.getWdLimit() > 0) {
                    addAttBody(new AttBody(7, body.getMUMAX(), dtoNext.getWdLimit(), dtoMax.getWdLimit(), Tool.getResString(R.string.max_rongliang)));
                }
                //shi
                if (dtoNext.getJadLimit() > 0) {
                    addAttBody(new AttBody(8, body.getSHIMAX(), dtoNext.getJadLimit(), dtoMax.getJadLimit(), Tool.getResString(R.string.max_rongliang)));
                }
                //jade
                if (dtoNext.getDakLimit() > 0) {
                    addAttBody(new AttBody(9, body.getYUMAX(), dtoNext.getDakLimit(), dtoMax.getDakLimit(), Tool.getResString(R.string.max_rongliang)));
                }
            }
        }
        //特殊处理2
        else if (build.isJiuGuan()) {
            // No next value is given, so this line keeps the plain value/max style.
            addAttBody(new AttBody(4, RoleModel.getInstance().getRoleBody().getHeroList().size(), 30, Tool.getResString(R.string.base_hero) + ": "));
        }
        //特殊处理3
        else if (build.isBingYing()) {
            addAttBody(new AttBody(1, model.getProdMax(), modelNext.getProdMax(), modelMax.getProdMax(), Tool.getResString(R.string.base_rk) + ": "));
        }
        //att
        else if (build.isFightUnit()) {
            addAttBody(new AttBody(3, model.getFightBody().getAttValue(), modelNext.getFightBody().getAttValue(),
                    modelMax.getFightBody().getAttValue(), Tool.getResString(R.string.base_att) + ": "));
        } else if (build.isProdRes()) {
            //生产速度
            addAttBody(new AttBody(2, model.getProdValue(), modelNext.getProdValue(), modelMax.getProdValue(), Tool.getResString(R.string.prod_speed)));
            //容量
            String[] prod = model.getProdList();
            for (int i = 0; i < prod.length; i++) {
                // Each entry of getProdList is read as a resource type; an entry that is not a
                // number throws NumberFormatException out of the constructor.
                int type = Integer.valueOf(prod[i]);
                addAttBody(new AttBody(type, model.getProdMax(), modelNext.getProdMax(), modelMax.getProdMax(), Tool.getResString(R.string.max_rongliang)));
            }
        }
    }

    private void addAttBody(AttBody attBody) {
        // Inserting at index 0 reverses the order of the lines, so the last one added is drawn at
        // the top.
        this.attList.insertElementAt(attBody, 0);
    }

    public void onDraw(Drawer drawer, Paint paint) {
        //顶部
        onDrawTop(drawer, paint, rect.left, rect.top);
    }

    private void onDrawTop(Drawer drawer, Paint paint, int sx, int sy) {
        try {
            drawer.drawBitmap(bitBuildBG, sx - 16, sy + 10, paint);
            if (bitBuild != null) {
                drawer.drawBitmapCenter(bitBuild, sx - 10 + bitBuildBG.getWidth() / 2, sy + 10 + bitBuildBG.getHeight() / 2, paint);
            }
            //属性
            onDrawAttribute(drawer, paint, sx + 220, sy + 100 - attList.size() * 18);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDrawAttribute(Drawer drawer, Paint paint, int sx, int sy) {
        try {
            for (int i = 0; i < attList.size(); i++) {
                attList.elementAt(i).onDraw(drawer, paint, sx, sy + i * 36);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
