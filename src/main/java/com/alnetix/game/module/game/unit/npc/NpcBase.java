/*
 * Base for NPC units built without a sprite url or name. It always reports itself visible, and it
 * turns the current state and direction into an index into the sprite's frame sequences, stored in
 * actionId.
 */
package com.alnetix.game.module.game.unit.npc;

import com.alnetix.game.module.game.unit.UnitMove;

public abstract class NpcBase extends UnitMove {
    /** 动画id */
    public byte actionId;

    public NpcBase(int x, int y, int sp) {
        super(null, null, x, y, sp);
    }

    /** 当前单位是否可见 */
    @Override
    public boolean isVisible(int offx, int offy) {
        return true;
    }

    /** 设置状态 */
    @Override
    public void setActionState(byte state) {
        if (currState != state) {
            super.setActionState(state);
            spriteInfo.setFrameCount(actionId);
        }
    }

    /** 动画开始索引 */
    private int getSpriteStartIndex() {
        // Each state has a block of five frame sets. Directions 0–4 index into it directly, while
        // 5, 6 and 7 reuse sets 3, 2 and 1. For example, state 2 with direction 6 gives 2*5+2 =
        // 12. Any other direction gives 0.
        int index = 0;
        switch (direction) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
            index = direction + currState * 5;
            break;
        case 5:
            index = currState * 5 + 3;
            break;
        case 6:
            index = currState * 5 + 2;
            break;
        case 7:
            index = currState * 5 + 1;
            break;
        }
        return index;
    }

    /** 状态改变后需要更新动画 */
    @Override
    public void updataAction() {
        // States 0–3 use the direction-based index. State 4 always uses 20, the first index after
        // state 3's block (15–19). Any other state leaves actionId unchanged.
        switch (currState) {
        case 0:
        case 1:
        case 2:
        case 3:
            actionId = (byte) getSpriteStartIndex();
            break;
        case 4:
            actionId = 20;
            break;
        }
    }

}
