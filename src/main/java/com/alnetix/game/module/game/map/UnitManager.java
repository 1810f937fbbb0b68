/*
 * Keeps one shared registry of the map's units: buildings, drawable sprites (fighting NPCs and
 * spells), fighting NPCs that get logic ticks, bottom and top effects, and flying objects.
 * Buildings and drawable sprites are each kept sorted by ascending Y through ordered insertion and
 * the checkList methods. This lets onDrawUnit merge the two lists and draw lower-Y units first.
 * gameLogic ticks buildings, NPCs, effects and fliers in that order, and the draw passes run plot,
 * bottom (building bottoms, bottom effects, merged units), then top (building tops, fliers, top
 * effects). On city maps addBuild also records key buildings in RoleModel's build body, and on
 * fight maps addNpc and removeNpc maintain the attacker and defender lists.
 */
package com.alnetix.game.module.game.map;

import android.annotation.SuppressLint;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.debug.LogInfo;
import com.alnetix.game.message.body.FightingUnitListBody;
import com.alnetix.game.message.response.FightingUnitListResp;
import com.alnetix.game.message.response.SpellListResp;
import com.alnetix.game.module.game.effect.EffectBase;
import com.alnetix.game.module.game.skill.SkillFly;
import com.alnetix.game.module.game.unit.UnitSprite;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.game.unit.npc.NpcBase;
import com.alnetix.game.module.game.unit.npc.NpcFight;
import com.alnetix.game.module.game.unit.npc.NpcHero;
import com.alnetix.game.module.game.unit.npc.NpcSoldier;
import com.alnetix.game.module.game.unit.npc.NpcSpell;
import com.alnetix.game.module.role.RoleModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 单位管理
 */
@SuppressLint("WrongCall")
public class UnitManager {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static UnitManager instance = null;
    /**
     * Scratch values held as fields and shared by addBuild, addSpell, addNpc and the checkList
     * methods; a value only means something inside the call that set it.
     */
    private int tempIndex, tempSize;//临时Index，
    /**
     * Used only by the draw methods; drawNpcIndex is the merge cursor into npcListDraw while
     * onDrawUnit walks buildList.
     */
    private int drawBuildSize, drawNpcSize, drawNpcIndex;//绘制时使用

    /**
     * Id lookup for the same buildings as buildList; addBuild, removeBuild and resetBuildList
     * update both together.
     */
    private Map<String, BuildBase> buildMap = new HashMap<String, BuildBase>();//建筑列表|无限制
    /**
     * Sorted ascending by Y, so index 0 is drawn first and later entries paint over it.
     */
    private Vector<BuildBase> buildList = new Vector<BuildBase>();//建筑列表|无限制
    /**
     * Holds NpcFight and NpcSpell sprites, sorted ascending by Y like buildList; this is the only
     * NPC list that gets drawn.
     */
    private Vector<UnitSprite> npcListDraw = new Vector<UnitSprite>();//角色列表NpcBase
    /**
     * Only NpcFight entries, ticked every frame by gameLogicNpc; spells are drawn but not ticked
     * here.
     */
    private Vector<NpcFight> npcListLogic = new Vector<NpcFight>();//角色列表NpcBase
    /**
     * Effects added with layer type 0; drawn before the units in the bottom pass.
     */
    private Vector<EffectBase> effectBottom = new Vector<EffectBase>();//特效
    /**
     * Effects added with layer type 3; drawn last in the top pass.
     */
    private Vector<EffectBase> effectTop = new Vector<EffectBase>();//特效
    /**
     * Removed during the logic pass once isArrive reports true.
     */
    private Vector<SkillFly> flyList = new Vector<SkillFly>();//飞行物
    /*
	 * 如果是战斗，特有的数据
	 */
    public Vector<NpcFight> fightAttackList = new Vector<NpcFight>();//攻方
    /**
     * Filled by addNpc only while the map is a fight map.
     */
    public Vector<NpcFight> fightDefList = new Vector<NpcFight>();//守方

    private UnitManager() {
    }

    public static UnitManager getInstance() {
        if (instance == null) {
            instance = new UnitManager();
        }
        return instance;
    }

    /**
     * Scans from the end, so when several buildings are flagged it returns the one with the
     * highest Y; returns null if none is flagged.
     */
    public String getFuWenBuildId() {
        for (int i = buildList.size() - 1; i >= 0; i--) {
            if (buildList.elementAt(i).isFuWen()) {
                return buildList.elementAt(i).getId();
            }
        }
        return null;
    }


    public void initSpell(SpellListResp res) {
        // An unknown build id leaves everything unchanged.
        BuildBase build = getBuild(res.getBuildID());
        if (build != null)
            build.initSpellList(res.getCodeNumBody());
    }

    /**
     * 初始化兵团
     */
    public void initSoldier(FightingUnitListResp res) {
        // Soldier NPCs are cleared from both NPC lists before the new per-building lists are
        // handed out; with a null soldier list they are still cleared.
        removeSoldier();
        if (res.getSoldierList() != null) {
            // This local array shadows the buildList field.
            FightingUnitListBody[] buildList = res.getSoldierList();
            for (int i = 0; i < buildList.length; i++) {
                initSoldier(buildList[i]);
            }
        }
    }

    /**
     * 关联单个建筑的兵团
     */
    private void initSoldier(FightingUnitListBody info) {
        // A body whose building id is unknown is logged and skipped, and the remaining bodies are
        // still processed.
        BuildBase build = getBuild(info.getBuildId());
        if (build != null) {
            build.setSoldierList(info.getSoldierList());
        } else {
            LogInfo.debugException("initSoldier build is empty");
        }
    }

    /**
     * 清除兵团
     */
    public void removeSoldier() {
        // Iterates backwards so removeElementAt does not shift entries that have not been checked
        // yet.
        for (int i = npcListLogic.size() - 1; i >= 0; i--) {
            if (npcListLogic.elementAt(i) instanceof NpcSoldier) {
                npcListLogic.removeElementAt(i);
            }
        }
        for (int i = npcListDraw.size() - 1; i >= 0; i--) {
            if (npcListDraw.elementAt(i) instanceof NpcSoldier) {
                npcListDraw.removeElementAt(i);
            }
        }
    }

    /**
     * 清除英雄
     */
    public void removeHero() {
        // Same backward removal as removeSoldier, but for NpcHero entries.
        for (int i = npcListLogic.size() - 1; i >= 0; i--) {
            if (npcListLogic.elementAt(i) instanceof NpcHero) {
                npcListLogic.removeElementAt(i);
            }
        }
        for (int i = npcListDraw.size() - 1; i >= 0; i--) {
            if (npcListDraw.elementAt(i) instanceof NpcHero) {
                npcListDraw.removeElementAt(i);
            }
        }
    }


    /*
     * 重置并清理对象
	 */

    /**
     * 清理特效和飞行物列表
     */
    public void resetEffectList() {
        // Only the effect and flier lists are cleared here; buildings and NPCs are untouched.
        effectBottom.removeAllElements();
        effectTop.removeAllElements();
        flyList.removeAllElements();
    }

    /**
     * 重置建筑idManager和建筑列表
     */
    public void resetBuildList() {
        buildMap.clear();
        buildList.removeAllElements();
    }

    /**
     * 重置npc列表和攻守方列表
     */
    public void resetNpcList() {
        fightAttackList.removeAllElements();
        fightDefList.removeAllElements();
        npcListDraw.removeAllElements();
        npcListLogic.removeAllElements();
    }


    /* *****************************************************************************
     * 操作建筑和npc
     * *****************************************************************************/
	/*
	 * 建筑和添加删除
	 */

    public BuildBase getJiuGuan() {
        // Reads from RoleModel's build body, which addBuild fills on city maps, not from this
        // manager's lists.
        return RoleModel.getInstance().getBuildBody().getBuildJiuGuan();
    }

    public BuildBase getZhuDian() {
        return RoleModel.getInstance().getBuildBody().getBuildZhuDian();
    }

    /**
     * 添加新的建筑
     */
    public void addBuild(BuildBase build) {
        // Only on city maps; the else-if chain means the first matching type wins, and barracks
        // are added as altars while the others fill single slots.
        if (MapData.getInstance().isCity()) {//记录关键建筑
            if (build.isZhuDian()) {
                RoleModel.getInstance().getBuildBody().setBuildZhuDian(build);
            } else if (build.isJiuGuan()) {
                RoleModel.getInstance().getBuildBody().setBuildJiuGuan(build);
            } else if (build.isBingYing()) {
                RoleModel.getInstance().getBuildBody().addAltar(build);
            } else if (build.isKeJi()) {
                RoleModel.getInstance().getBuildBody().setBuildScience(build);
            }
        }
        // A building whose id is already in the map replaces that map entry.
        buildMap.put(build.getId(), build);//建筑idManager
        // Inserts before the first building with a strictly greater Y, so equal Ys keep insertion
        // order; for example, with Ys [10, 20, 20, 30] a new Y 20 lands at index 3.
        tempSize = buildList.size();
        for (int i = 0; i < tempSize; i++) {
            if (build.getY() < buildList.elementAt(i).getY()) {
                buildList.insertElementAt(build, i);
                return;
            }
        }
        // Reached when the list is empty or no building has a greater Y.
        buildList.addElement(build);
    }

    /**
     * 移除建筑
     */
    public void removeBuild(BuildBase build) {
        if (build != null) {
            // A null building is ignored; removeAltar is called for every removed building,
            // whatever its type.
            buildMap.remove(build.getId());//idManager
            buildList.removeElement(build);
            RoleModel.getInstance().getBuildBody().removeAltar(build);
        }
    }

	/*
		技能的添加删除 (飞行物和特效是另外的)
	 */

    /**
     * 添加技能
     */
    public void addSpell(NpcSpell npc) {
        // The contains check stops the same spell from being added twice; placement follows the
        // same Y rule as addBuild.
        if (!npcListDraw.contains(npc)) {
            tempSize = npcListDraw.size();
            for (int i = 0; i < tempSize; i++) {
                if (npc.getY() < npcListDraw.elementAt(i).getY()) {
                    npcListDraw.insertElementAt(npc, i);
                    return;
                }
            }
            npcListDraw.addElement(npc);
        }
    }

    /**
     * 移除技能
     */
    public void removeSpell(NpcSpell npc) {
        npcListDraw.removeElement(npc);
    }

	/*
	 * NPC的添加删除
	 */

    /**
     * 添加新的npc
     */
    public void addNpc(NpcFight npc) {
        // The guard checks only npcListDraw, so an NPC already present there is not added to the
        // logic or side lists either.
        if (!npcListDraw.contains(npc)) {
            npcListLogic.addElement(npc);
            // On fight maps an NPC that is neither attacker nor defender goes only into the two
            // general lists.
            if (MapData.getInstance().isFight()) {
                if (npc.isAttack()) {
                    fightAttackList.addElement(npc);
                } else if (npc.isDef()) {
                    fightDefList.addElement(npc);
                }
            }
            tempSize = npcListDraw.size();
            for (int i = 0; i < tempSize; i++) {
                if (npc.getY() < npcListDraw.elementAt(i).getY()) {
                    npcListDraw.insertElementAt(npc, i);
                    return;
                }
            }
            npcListDraw.addElement(npc);
        }
    }

    /**
     * npc移除
     */
    public void removeNpc(NpcBase npc) {
        // Removes the NPC from every list it could be in; the side lists are only touched on fight
        // maps.
        npcListDraw.removeElement(npc);
        npcListLogic.removeElement(npc);
        if (MapData.getInstance().isFight()) {
            fightAttackList.removeElement(npc);
            fightDefList.removeElement(npc);
        }
    }

	/* *****************************************************************************
     * 			其他一些获取
	 ***************************************************************************** */

    /**
     * 获取所有npc
     */
    public Vector<NpcFight> getNpcList() {
        // Returns the live vector, so changes made by the caller affect the manager.
        return npcListLogic;
    }

    /**
     * 获取建筑
     */
    public Vector<BuildBase> getBuildList() {
        return buildList;
    }

    /**
     * 获取建筑列表
     */
    public Map<String, BuildBase> getBuildMap() {
        return buildMap;
    }

    /* *****************************************************************************
     * 				单独对象的获取和判断
     * *****************************************************************************/

    /**
     * 获取建筑
     */
    public BuildBase getBuild(int x, int y) {
        // Scans from the end, so buildings drawn later (higher Y) are hit-tested first; isTouch
        // result 1 returns the building, 2 stops the search with null, and any other value moves
        // on to the next building.
        for (int i = buildList.size() - 1; i >= 0; i--) {
            switch (buildList.elementAt(i).isTouch(x, y)) {
                case 1://触碰
                    return buildList.elementAt(i);
                case 2://break
                    return null;
            }
        }
        return null;
    }

    /**
     * 获取英雄
     */
    public NpcHero getNpcHero(int x, int y) {
        // Expects the first touched entry, scanning from the end, to be an NpcHero; for any other
        // NpcFight subclass the cast throws ClassCastException.
        for (int i = npcListLogic.size() - 1; i >= 0; i--) {
            if (npcListLogic.elementAt(i).isTouch(x, y)) {
                return (NpcHero) npcListLogic.elementAt(i);
            }
        }
        return null;
    }

    /**
     * 获取英雄
     */
    public NpcHero getNpcHero(String heroId) {
        for (int i = npcListLogic.size() - 1; i >= 0; i--) {
            // Matches on NPC id with the same cast as the touch lookup; returns null if no id
            // matches.
            if (npcListLogic.elementAt(i).getId().equals(heroId)) {
                return (NpcHero) npcListLogic.elementAt(i);
            }
        }
        return null;
    }

    /**
     * 根据id获取建筑
     */
    public BuildBase getBuild(String buildId) {
        // Returns null for an id that is not registered.
        return buildMap.get(buildId);
    }

    /**
     * 根据模板id获取建筑
     */
    public BuildBase getBuildToModel(String buildModelId) {
        for (int i = buildList.size() - 1; i >= 0; i--) {
            // Matches on the building's model id; if several buildings share a model, the one
            // latest in the list is returned.
            if (buildList.elementAt(i).getModel().getID().equals(buildModelId)) {
                return buildList.elementAt(i);
            }
        }
        return null;
    }

    /**
     * 检测方向，移动npc排序|该方法只适用npcListDraw
     */
    public void checkListNpc(UnitSprite npc, byte bodyFace, int roleY) {
        // Repositions one sprite after its Y changes, using roleY instead of the sprite's own
        // getY; bodyFace 0 searches only toward the end, 4 only toward the start, and any other
        // value or a sprite not in the list leaves the order as it is.
        tempIndex = npcListDraw.indexOf(npc);//在角色列表中
        if (tempIndex >= 0) {
            switch (bodyFace) {
                case 0:
                    if (tempIndex != npcListDraw.size() - 1) {//当不是最后，才需要删除|否则无移动
                        npcListDraw.removeElement(npc);
                        tempSize = npcListDraw.size();
                        // The search starts at the old index, which now holds the next sprite; for
                        // example, Ys [5, 10, 15, 25] with the sprite at index 1 and roleY 20
                        // becomes [5, 15, 25], then the sprite is inserted before 25 to give [5,
                        // 15, 20, 25].
                        for (int i = tempIndex; i < tempSize; i++) {
                            if (roleY < npcListDraw.elementAt(i).getY()) {
                                npcListDraw.insertElementAt(npc, i);
                                return;
                            }
                        }
                        npcListDraw.addElement(npc);
                    }
                    break;
                case 4:
                    if (tempIndex != 0) {//当不是开始，才需要删除|否则无移动
                        npcListDraw.removeElement(npc);
                        // Walks back from the slot before the old position to the first Y not
                        // above roleY and inserts after it; for example, [5, 10, 15, 25] with the
                        // sprite at index 2 and roleY 7 becomes [5, 10, 25], and the sprite lands
                        // at index 1.
                        for (int i = tempIndex - 1; i >= 0; i--) {
                            if (roleY >= npcListDraw.elementAt(i).getY()) {
                                // The slot after the match is the end of the list only when the
                                // sprite was last before removal; it is then appended.
                                if (i + 1 == npcListDraw.size()) {
                                    npcListDraw.addElement(npc);
                                    return;
                                } else {
                                    npcListDraw.insertElementAt(npc, i + 1);
                                    return;
                                }
                            }
                        }
                        // roleY is below every earlier Y, so the sprite moves to the front.
                        npcListDraw.insertElementAt(npc, 0);
                    }
                    break;
            }
        }
    }

    /**
     * 检测方向，移动建筑排序|该方法只适用buildList
     */
    public void checkListBuild(BuildBase build, byte bodyFace, int roleY) {
        // Same repositioning as checkListNpc, applied to buildList with the building's new Y in
        // roleY.
        tempIndex = buildList.indexOf(build);//在建筑列表中
        if (tempIndex >= 0) {
            switch (bodyFace) {
                case 0:
                    if (tempIndex != buildList.size() - 1) {//当不是最后，才需要删除|否则无移动
                        buildList.removeElement(build);
                        tempSize = buildList.size();
                        for (int i = tempIndex; i < tempSize; i++) {
                            if (roleY < buildList.elementAt(i).getY()) {
                                buildList.insertElementAt(build, i);
                                return;
                            }
                        }
                        buildList.addElement(build);
                    }
                    break;
                case 4:
                    if (tempIndex != 0) {//当不是开始，才需要删除|否则无移动
                        buildList.removeElement(build);
                        for (int i = tempIndex - 1; i >= 0; i--) {
                            if (roleY >= buildList.elementAt(i).getY()) {
                                if (i + 1 == buildList.size()) {
                                    buildList.addElement(build);
                                    return;
                                } else {
                                    buildList.insertElementAt(build, i + 1);
                                    return;
                                }
                            }
                        }
                        buildList.insertElementAt(build, 0);
                    }
                    break;
            }
        }
    }

	/* *****************************************************************************
	 * 			逻辑部分
	 ***************************************************************************** */

    /**
     * 逻辑更新
     */
    public void gameLogic() {
        // Buildings tick before NPCs, and effects and fliers tick after both.
        gameLogicBuild();
        gameLogicNpc();
        gameLogicEffect();
        gameLogicFly();
    }

    /**
     * logic fly
     */
    private void gameLogicFly() {
        try {
            // A flier that has arrived is removed instead of ticked; an exception stops the rest
            // of this frame's flier loop and is only printed.
            for (int i = flyList.size() - 1; i >= 0; i--) {
                if (flyList.elementAt(i).isArrive()) {
                    flyList.removeElementAt(i);
                } else {
                    flyList.elementAt(i).onLogic();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * logic effect
     */
    private void gameLogicEffect() {
        try {
            // Finished effects are dropped before ticking, one layer after the other; an exception
            // in the bottom layer also skips the top layer for this frame.
            for (int i = effectBottom.size() - 1; i >= 0; i--) {
                if (effectBottom.elementAt(i).isOver()) {
                    effectBottom.removeElementAt(i);
                } else {
                    effectBottom.elementAt(i).onLogic();
                }
            }
            for (int i = effectTop.size() - 1; i >= 0; i--) {
                if (effectTop.elementAt(i).isOver()) {
                    effectTop.removeElementAt(i);
                } else {
                    effectTop.elementAt(i).onLogic();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 角色逻辑
     */
    private void gameLogicNpc() {
        // No try block here, so an exception from an NPC reaches the caller; iterating from the
        // end lets an NPC remove itself from npcListLogic without skipping the ones still to tick.
        for (int i = npcListLogic.size() - 1; i >= 0; i--) {
            npcListLogic.elementAt(i).onLogic();
        }
    }

    /**
     * 建筑逻辑
     */
    private void gameLogicBuild() {
        for (int i = buildList.size() - 1; i >= 0; i--) {
            buildList.elementAt(i).onLogic();
        }
    }

    /**
     * 移除所有特效
     */
    public void removeEffectAll() {
        effectBottom.removeAllElements();
        effectTop.removeAllElements();
    }

    /**
     * 添加新的特效
     */
    public void addEffect(EffectBase base) {
        // Uses the effect's own layerType field to pick the list.
        addEffect(base, base.layerType);
    }

    /**
     * 添加新的特效
     */
    public void addEffect(EffectBase effect, byte layerType) {
        // Only layer types 0 and 3 are stored; any other value is logged with the sprite name and
        // the effect is not kept.
        switch (layerType) {
            case 0:
                effectBottom.addElement(effect);
                break;
            case 3:
                effectTop.addElement(effect);
                break;
            default:
                LogInfo.println("unitManager - addEffect - layerType - error: " + effect.sprite.strSpriteName);
                break;
        }
    }

    /**
     * 添加新的 fly
     */
    public void addFly(SkillFly fly) {
        flyList.addElement(fly);
        // The sound starts when the flier is added, not when it first moves.
        fly.playSound();
    }

	/* *****************************************************************************
	 * 绘制部分
	 * *****************************************************************************/

    /**
     * 绘制地图块
     */
    public void onDrawBuildPlot(Drawer g, Paint paint) {
        try {
            drawBuildSize = buildList.size();
            for (int i = 0; i < drawBuildSize; i++) {
                // Each building draws its plot at offset 0, 0; any exception ends the pass and is
                // printed.
                buildList.elementAt(i).onDrawPlotBuild(g, paint, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绘制下层的元素
     */
    public void onDrawBottom(Drawer g, Paint paint) {
        // Order sets the stacking: building bottoms, then bottom effects, then buildings and NPCs
        // merged by Y.
        onDrawUnitBottom(g, paint);//下层建筑
        onDrawEffectBottom(g, paint);//下层特效
        onDrawUnit(g, paint);
    }

    /**
     * 绘制上层的元素
     */
    public void onDrawTop(Drawer g, Paint paint) {
        // Building tops go under fliers, and top effects are painted over everything.
        onDrawUnitTop(g, paint);
        onDrawFly(g, paint);
        onDrawEffectTop(g, paint);//上层特效
    }

    /**
     * 下层建筑|依次绘制每个建筑的下层
     */
    private void onDrawUnitBottom(Drawer g, Paint paint) {
        // No try block here, unlike the plot and unit passes, so exceptions reach the caller.
        drawBuildSize = buildList.size();
        for (int i = 0; i < drawBuildSize; i++) {
            buildList.elementAt(i).onDrawBottom(g, paint);
        }
    }

    /**
     * 上层建筑|依次绘制每个建筑的上层
     */
    private void onDrawUnitTop(Drawer g, Paint paint) {
        drawBuildSize = buildList.size();
        for (int i = 0; i < drawBuildSize; i++) {
            buildList.elementAt(i).onDrawTop(g, paint);
        }
    }

    /**
     * 绘制npc|需要同步建筑一起绘制
     */
    private void onDrawUnit(Drawer g, Paint paint) {
        try {
            // Sizes are read once at the start, so the pass uses the list lengths from the start
            // of the draw.
            drawBuildSize = buildList.size();
            drawNpcSize = npcListDraw.size();
            drawNpcIndex = 0;
            for (int i = 0; i < drawBuildSize; i++) {
                // Both lists are sorted by Y, so this is a merge: sprites with Y strictly below a
                // building's Y draw before it, and equal Y draws after it. For example, buildings
                // [10, 30] and sprites [5, 10, 20, 40] draw as 5, b10, 10, 20, b30, 40.
                while (drawNpcIndex < drawNpcSize && npcListDraw.elementAt(drawNpcIndex).getY() < buildList.elementAt(i).getY()) {
                    npcListDraw.elementAt(drawNpcIndex).onDraw(g, paint, 0, 0);
                    drawNpcIndex++;
                }
                buildList.elementAt(i).onDraw(g, paint, 0, 0);
            }
            // Sprites with Y at or above the last building's Y are drawn after all buildings.
            while (drawNpcIndex < drawNpcSize) {
                npcListDraw.elementAt(drawNpcIndex).onDraw(g, paint, 0, 0);
                drawNpcIndex++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绘制下层特效
     */
    private void onDrawEffectBottom(Drawer g, Paint paint) {
        try {
            // Drawn from the end of the list, so the effect added earliest is painted last and
            // shows on top.
            for (int i = effectBottom.size() - 1; i >= 0; i--) {
                effectBottom.elementAt(i).onDraw(g, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绘制上层特效
     */
    private void onDrawEffectTop(Drawer g, Paint paint) {
        try {
            for (int i = effectTop.size() - 1; i >= 0; i--) {
                effectTop.elementAt(i).onDraw(g, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绘制飞行物
     */
    private void onDrawFly(Drawer g, Paint paint) {
        try {
            // Same reverse order as effects: earlier fliers are painted over later ones.
            for (int i = flyList.size() - 1; i >= 0; i--) {
                flyList.elementAt(i).onDraw(g, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
