/*
 * Plays a one-shot star sprite over a skill button. setStar restarts the sprite and marks the
 * cooldown as finished, so checkSkillFinish only starts it the first time, because isSkillFinish
 * is never cleared in this class. The sprite's finish callback hides it again.
 */
package com.alnetix.game.module.game.ui.fight;

import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSpriteEvent;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSpriteInfo;

/** heroStar */
public class FightUIItemHeroBodyStar implements XmlSpriteEvent{
    private boolean isSkillFinish,isSkillStar;
    private XmlSpriteInfo skillStar;

    public FightUIItemHeroBodyStar(){
        skillStar = new XmlSpriteInfo(this, "res/action", "skillStar");
        skillStar.setFrameCount(0);
    }

    // 绘制技能光
    public void checkSkillOndraw(Drawer canvas, Paint paint,Rect rect){
        if(isSkillStar){
            skillStar.onDraw(canvas, paint, rect.centerX(), rect.centerY(),0);
        }
    }
    /** 设置 CD完成 */
    public void checkSkillFinish(){
        if(!isSkillFinish){
            setStar();
        }
    }
    public void setStar(){
        skillStar.setFrameCount(0);
        isSkillStar = true;
        isSkillFinish = true;
    }

    @Override
    public void notifyActionFinish() {
        // Hides the star once its animation has played through.
        isSkillStar = false;
    }
}
