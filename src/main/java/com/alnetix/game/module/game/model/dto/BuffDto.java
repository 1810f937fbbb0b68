/*
 * Holds one buff configuration row, filled by build from a '#'-separated record of exactly sixteen
 * fields. The record starts with id, effect id, run time, stack count and stack rule, then an
 * offset kind flag. Five pairs follow, each a value kind flag and a value, for offAttValue,
 * offAttSp, offMoveSp, offHp and offHpMax. Getters and setters expose every field.
 */
package com.alnetix.game.module.game.model.dto;

/**
 * buff配置
 */
public class BuffDto extends Bean
{
    private String id;
    private String effectId;// 视觉ID
    private int runTime;// 持续时间
    private byte runCount;// 重叠次数
    private byte addStatus;// 重叠增加时间 -- 1：叠加 2：无视

    private byte offType;// 加成类型 -- 0：减益 1：增益

    private byte offAttValueType;// -- 0：百分比 1：常值
    private int offAttValue;// 攻击加成
    private byte offAttSpType;// -- 0：百分比 1：常值
    private int offAttSp;// 怒气加成
    private byte offMoveSpType;// -- 0：百分比 1：常值
    private byte offMoveSp;// 位移速度加成
    private byte offHpType;// -- 0：百分比 1：常值
    private int offHp;// 血量加成
    private byte offHpMaxType;// -- 0：百分比 1：常值
    private int offHpMax;// 多少血量上限

    @Override
    public void build(String value)
    {
        // Null or empty input, and a split count other than 16, throw IllegalArgumentException. A
        // bad number throws NumberFormatException, and the fields assigned before it keep their
        // new values.
        if (value == null || value.isEmpty())
        {
            throw new IllegalArgumentException("value is empty");
        }
        // Trailing empty fields are dropped by split, so such a record fails the count check.
        String[] args = value.split("#");
        if (args.length != 16)
        {
            throw new IllegalArgumentException("length is not match");
        }
        this.id = args[0];
        this.effectId = args[1];
        // runTime is stored as parsed, with no unit conversion here.
        this.runTime = Integer.parseInt(args[2]);
        // Byte fields use Byte.parseByte, so a value outside -128 to 127 throws
        // NumberFormatException instead of wrapping.
        this.runCount = Byte.parseByte(args[3]);
        this.addStatus = Byte.parseByte(args[4]);
        // Each kind flag is stored as read; no flag is checked against the 0/1 or 1/2 codes given
        // in the field comments.
        this.offType = Byte.parseByte(args[5]);
        this.offAttValueType = Byte.parseByte(args[6]);
        this.offAttValue = Integer.parseInt(args[7]);
        this.offAttSpType = Byte.parseByte(args[8]);
        this.offAttSp = Integer.parseInt(args[9]);
        this.offMoveSpType = Byte.parseByte(args[10]);
        // offMoveSp is a byte, unlike the other offsets, so it is limited to -128..127, while
        // offAttValue, offAttSp, offHp and offHpMax take the int range.
        this.offMoveSp = Byte.parseByte(args[11]);
        this.offHpType = Byte.parseByte(args[12]);
        this.offHp = Integer.parseInt(args[13]);
        this.offHpMaxType = Byte.parseByte(args[14]);
        this.offHpMax = Integer.parseInt(args[15]);
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getEffectId()
    {
        return effectId;
    }

    public void setEffectId(String effectId)
    {
        this.effectId = effectId;
    }

    public int getRunTime()
    {
        return runTime;
    }

    public void setRunTime(int runTime)
    {
        this.runTime = runTime;
    }

    public byte getRunCount()
    {
        return runCount;
    }

    /**
     * Setters store values without any of the checks that build applies.
     */
    public void setRunCount(byte runCount)
    {
        this.runCount = runCount;
    }

    public byte getAddStatus()
    {
        return addStatus;
    }

    public void setAddStatus(byte addStatus)
    {
        this.addStatus = addStatus;
    }

    public byte getOffType()
    {
        return offType;
    }

    public void setOffType(byte offType)
    {
        this.offType = offType;
    }

    public byte getOffAttValueType()
    {
        return offAttValueType;
    }

    public void setOffAttValueType(byte offAttValueType)
    {
        this.offAttValueType = offAttValueType;
    }

    public int getOffAttValue()
    {
        return offAttValue;
    }

    public void setOffAttValue(int offAttValue)
    {
        this.offAttValue = offAttValue;
    }

    public byte getOffAttSpType()
    {
        return offAttSpType;
    }

    public void setOffAttSpType(byte offAttSpType)
    {
        this.offAttSpType = offAttSpType;
    }

    public int getOffAttSp()
    {
        return offAttSp;
    }

    public void setOffAttSp(int offAttSp)
    {
        this.offAttSp = offAttSp;
    }

    public byte getOffMoveSpType()
    {
        return offMoveSpType;
    }

    public void setOffMoveSpType(byte offMoveSpType)
    {
        this.offMoveSpType = offMoveSpType;
    }

    public byte getOffMoveSp()
    {
        return offMoveSp;
    }

    public void setOffMoveSp(byte offMoveSp)
    {
        this.offMoveSp = offMoveSp;
    }

    public byte getOffHpType()
    {
        return offHpType;
    }

    public void setOffHpType(byte offHpType)
    {
        this.offHpType = offHpType;
    }

    public int getOffHp()
    {
        return offHp;
    }

    public void setOffHp(int offHp)
    {
        this.offHp = offHp;
    }

    public byte getOffHpMaxType()
    {
        return offHpMaxType;
    }

    public void setOffHpMaxType(byte offHpMaxType)
    {
        this.offHpMaxType = offHpMaxType;
    }

    public int getOffHpMax()
    {
        return offHpMax;
    }

    public void setOffHpMax(int offHpMax)
    {
        this.offHpMax = offHpMax;
    }

}
