/*
 * Turns one '@'-separated plot script line into its order object. The first field is matched
 * against the known order ids, the matching ScriptBase subclass is created, and its build parses
 * the remaining fields. Unknown ids and failed builds both yield null, so callers get either a
 * fully built order or nothing.
 */
package com.alnetix.game.module.game.plot.body;

import com.alnetix.game.module.game.plot.OrderType;

public class ScriptManager {
    /**
     * Lookup table for getType, which scans it in this order and returns the first entry whose
     * value equals the id.
     */
    private static OrderType[] typeList = new OrderType[]{
            OrderType.start, OrderType.define, OrderType.move, OrderType.die, OrderType.action,
            OrderType.fly, OrderType.flynpc, OrderType.screenset, OrderType.screenmove, OrderType.effect, OrderType.remove,
            OrderType.talkcenter, OrderType.talkleft, OrderType.talkright,
            OrderType.addbackground, OrderType.removebackground, OrderType.blackstart, OrderType.blackend, OrderType.over};

    /**
     * 解析数据
     */
    public static ScriptBase getScriptBody(String script) {
        ScriptBase body = null;
        // Uses the same split as ScriptBase.getData, so data[0] is the order id and every build
        // reads from index 1.
        String[] data = script.split("@");
        OrderType type = getType(data[0]);
        if (type == null) {
            return null;
        }
        switch (type) {
            case start:
                body = new ScriptStart();
                break;
            case define:
                body = new ScriptDefine();
                break;
            case move:
                body = new ScriptMove();
                break;
            case die:
                body = new ScriptDie();
                break;
            case action:
                body = new ScriptAction();
                break;
            case fly:
                body = new ScriptFly();
                break;
            case flynpc:
                body = new ScriptFlyNpc();
                break;
            case screenset:
                body = new ScriptScreenset();
                break;
            case screenmove:
                body = new ScriptScreenMove();
                break;
            case effect:
                body = new ScriptEffect();
                break;
            case remove:
                body = new ScriptRemove();
                break;
            case talkcenter:
                body = new ScriptTalkCenter();
                break;
            case talkleft:
                body = new ScriptTalkLeft();
                break;
            case talkright:
                body = new ScriptTalkRight();
                break;
            case addbackground:
                body = new ScriptBackGroundAdd();
                break;
            case removebackground:
                body = new ScriptBackGroundRemove();
                break;
            case blackstart:
                body = new ScriptBlackStart();
                break;
            case blackend:
                body = new ScriptBlackEnd();
                break;
            case over:
                body = new ScriptOver();
                break;
        }
        // A body whose build returns false is discarded; for example, a define line with a
        // non-numeric x returns null here.
        if (!body.build(data)) {
            body = null;
        }
        return body;
    }

    /**
     * 获取类型
     */
    private static OrderType getType(String id) {
        // Linear scan that compares the id with each OrderType's value by exact, case-sensitive
        // equality.
        for (int i = 0; i < typeList.length; i++) {
            if (id.equals(typeList[i].getValue())) {
                return typeList[i];
            }
        }
        // No match returns null, which getScriptBody turns into a null result.
        return null;
    }
}
