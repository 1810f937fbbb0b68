/*
 * Applies the area skill every 1000 ms while the time elapsed since creation stays within
 * model.getTimeCount(). The frame event is unused because onLogic is replaced. A finished
 * animation only replays the sound and does not end the effect.
 */
package com.alnetix.game.module.game.effect;

import com.alnetix.game.app.AppContext;
import com.alnetix.game.module.game.model.SkillActiveModel;

// 在持续时间内按间隔多次作用的技能特效
public class EffectSpellTime extends EffectSpellOne {
    private long timeStart;
    private long timeLast;
    private static final int timeDis = 1000;// 1秒生效一次

    public EffectSpellTime(SkillActiveModel model, int hpMax, int x, int y) {
        super(model, hpMax, x, y);
        // timeLast starts at 0, so the first onLogic applies at once whenever getTime is at least
        // 1000.
        timeStart = AppContext.getTime();
        timeLast = 0;
    }

    @Override
    protected void dealEvent() {
        dealSkill();
    }

    @Override
    public void onLogic() {
        if (!isOver) {
            // Example with timeCount 3000: with ticks landing on whole seconds, it applies at 0,
            // 1000, 2000 and 3000 ms, then ends once more than 3000 ms have passed.
            if (AppContext.getTime() - timeStart > model.getTimeCount()) {
                setOver();
            } else if (AppContext.getTime() - timeLast >= timeDis) {
                timeLast = AppContext.getTime();
                dealEvent();
            }
        }
    }

    @Override
    public void notifyActionFinish() {
        // Replays the sound on each finished loop without ending the effect.
        playSound();
    }
}
