/*
 * Holds one fighting building's hero and soldiers for a battle. An instance is either backed by a
 * real BuildBase and filled from server lists, or built from a scene script string with no
 * BuildBase. FightBody creates and fills these, and the battle then reads the hero, the soldier
 * list, the script flag and the fight level.
 */
package com.alnetix.game.module.role;

import com.alnetix.game.message.body.FightingUnitInfoListBody;
import com.alnetix.game.message.body.HeroListBody;
import com.alnetix.game.module.game.model.HeroModel;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.SoldierModel;
import com.alnetix.game.module.game.model.body.CodeNumBody;
import com.alnetix.game.module.game.unit.build.BuildBase;

import java.util.Vector;

public class FightBuild {

    private BuildBase build;

    private boolean isScript;
    /**脚本筛选等级**/
    private int fightLevel;
    /**英雄**/
    private HeroBody heroBody;
    /**士兵**/
    private Vector<CodeNumBody> soldierList;


    public FightBuild(BuildBase build) {
        this.build = build;
        soldierList=new Vector<>();
        isScript=false;
    }

    /**根据脚本创建建筑**/
    public static FightBuild getFightBuild(String fightScript, int fightLevelLogic) {
        try{
            // Script entries have a null build, so getId throws NullPointerException and getBuild
            // returns null for them.
            FightBuild fightBuild=new FightBuild(null);
            fightBuild.fightLevel=fightLevelLogic;
            fightBuild.isScript=true;

            // The script is a list of ';'-separated items. An item starting with 'H' is a hero key
            // with an optional level after a comma, and one starting with 'S' is a soldier key and
            // a count. Each key includes its prefix letter.
            String[] datas = fightScript.split(";");
            for (int i = 0; i < datas.length; i++) {
                // An empty item makes charAt(0) throw, which the catch turns into a null result
                // for the whole script.
                if (datas[i].charAt(0) == 'H') {
                    // Full-width commas (U+FF0C) are converted to ASCII commas for hero items
                    // only; soldier items get no such conversion.
                    datas[i] = datas[i].replaceAll("\uff0c", ",");
                    String[] data=datas[i].split(",");
                    HeroModel heroModel=ModelManager.getInstance().getModelHero(data[0]);
                    fightBuild.heroBody=new HeroBody(heroModel);
                    // The level defaults to 1 when the item has no level part.
                    fightBuild.heroBody.setLevel(1);

                    if(data.length>1){
                        int lv=Integer.valueOf(data[1]);
                        fightBuild.heroBody.setLevel(lv);
                    }
                } else if (datas[i].charAt(0) == 'S') {
                    String[] soldiers = datas[i].split(",");
                    SoldierModel soldierModel=ModelManager.getInstance().getModelSoldier(soldiers[0]);
                    CodeNumBody body=new CodeNumBody(soldierModel.getCode(),Integer.valueOf(soldiers[1]));
                    fightBuild.soldierList.addElement(body);
                }
            }

            // A script with neither a hero nor soldiers returns null, which FightBody logs and
            // skips.
            if(fightBuild.heroBody!=null||fightBuild.soldierList.size()>0){
                return fightBuild;
            }
            return null;
        }catch (Exception e){
            // Any parse failure, such as a missing soldier count or a non-numeric level, returns
            // null rather than a partial entry.
            e.printStackTrace();
            return null;
        }
    }

    public String getId() {
        return build.getId();
    }
    public boolean isScript() {
        return isScript;
    }

    public int getFightLevel() {
        return fightLevel;
    }
    public void setHero(HeroListBody body) {
        // Each call replaces the hero, while setSoldier appends, so repeated soldier lists
        // accumulate.
        heroBody=new HeroBody(body.getHeroID());
        heroBody.initData(body);
    }
    public void setSoldier(FightingUnitInfoListBody[] soldiers) {
        if (soldiers != null) {
            for (int i = 0; i < soldiers.length; i++) {
                soldierList.addElement(new CodeNumBody(soldiers[i].getCode(), soldiers[i].getNum()));
            }
        }
    }
    public HeroBody getHero() {
        return heroBody;
    }

    public Vector<CodeNumBody> getSoldierList() {
        return soldierList;
    }
    public BuildBase getBuild() {
        return build;
    }
}
