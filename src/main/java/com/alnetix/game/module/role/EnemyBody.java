/*
 * Describes the opponent of the current battle, either a PVP response or a PVE stage. It answers
 * name, time limit, resource, experience and settlement queries from whichever source was set
 * last. The two setEnemyBody overloads switch the isPve and isPvp flags, and each getter branches
 * on isPve.
 */
package com.alnetix.game.module.role;

import com.alnetix.game.message.response.PVPFightingFindRoleResp;

/**当前一场战斗的对手信息**/
public class EnemyBody {
    /**pvp攻打的对手信息**/
    private PVPFightingFindRoleResp fightingFireResp;
    private int fightTime;
    /**pve闯关信息**/
    private PVEBall pveBall;
    private boolean isPve,isPvp;

    /**设置pvp**/
    public void setEnemyBody(PVPFightingFindRoleResp fightingFireResp){
        this.fightingFireResp=fightingFireResp;
        // PVP uses a fixed 180 limit here, while PVE reads its limit from the stage scene.
        fightTime=180;
        isPve=false;
        isPvp=true;
    }
    /**设置pve**/
    public void setEnemyBody(PVEBall pveBall){
        // The earlier PVP response is kept; only the flags decide which source the getters read.
        this.pveBall=pveBall;
        isPve=true;
        isPvp=false;
    }

    /**获取对手角色ID**/
    public String getPVPEnemyID() {
        // Reads the PVP response whatever the mode, so a PVP setEnemyBody call must have happened
        // first.
        return fightingFireResp.getEnemyRoleID();
    }
    public String getEnemyRoleName(){
        return isPve?pveBall.getScene().getName():fightingFireResp.getEnemyRoleName();
    }
    public int getFightTime() {
        return isPve?pveBall.getScene().getFightTime():fightTime;
    }
    public boolean isPve() {
        return isPve;
    }
    public boolean isPvp() {
        return isPvp;
    }
    public PVPFightingFindRoleResp getFightingFireResp() {
        return fightingFireResp;
    }
    public PVEBall getPveBall() {
        return pveBall;
    }

    /**获取资源**/
    public int getResYB() {
        // Neither this resource nor experience comes from PVP; both are 0 in that mode.
        return isPve?pveBall.getScene().getGMY():0;
    }
    public int getResMoney() {
        return isPve?pveBall.getScene().getMoney():fightingFireResp.getSmy();
    }
    public int getResMu() {
        return isPve?pveBall.getScene().getMU():fightingFireResp.getWd();
    }
    public int getResShi() {
        return isPve?pveBall.getScene().getSHI():fightingFireResp.getJad();
    }
    public int getResYu() {
        return isPve?pveBall.getScene().getYU():fightingFireResp.getDak();
    }
    //----经验
    public int getExp() {
        return isPve?pveBall.getScene().getEXP():0;
    }
    //----胜负结算值
    public int getSWW() {
        return isPve?0:fightingFireResp.getWinRPT();
    }
    public int getSWF() {
        // The fail value is negated so a loss comes back as a negative number. Both settlement
        // values are 0 in PVE.
        return isPve?0:-fightingFireResp.getFailRPT();
    }

    public void onRelease() {
        // After release, getters for the active mode dereference null, so a new setEnemyBody call
        // is needed before further use.
        pveBall=null;
        fightingFireResp=null;
    }
}
