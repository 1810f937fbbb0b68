/*
 * Holds one box configuration row, filled by build from a single '#'-separated record of exactly
 * sixteen fields. The record starts with an id, two currency amounts and a hero chance string. Six
 * reward pairs follow, each an integer ratio and then an interval string. Getters and setters
 * expose every field, so values can change after build.
 */
package com.alnetix.game.module.game.model.dto;

/**
 * 宝箱配置
 */
public class BoxDto extends Bean
{

    private String id;
    private int needCurrency;// 需要消耗其货币值
    private int needMaxCurrency;// 最大消耗值
    private String chanceHero;// 出现武将的几率

    /**
     * Each reward ratio is paired with the interval string declared right after it, and build
     * fills them in that order.
     */
    private int rewardGmyRadio;// 无用物品
    private String rewardGmyInterval;// 机率区间
    private int rewardSmyRadio;// 材料(木质) 
    private String rewardSmyInterval;// 机率区间
    private int rewardWDRadio;// 五毒(蟾蜍)
    private String rewardWDInterval;// 机率区间
    private int rewardJADRadio;// 奖券
    private String rewardJADInterval;// 机率区间
    private int rewardRPTRadio;// 武将替换卡
    private String rewardRPTInterval;// 机率区间
    private int rewardEXPRadio;// 经验道具
    private String rewardEXPInterval;// 机率区间

    /**
     * Null or empty input, and any record that does not split into exactly 16 parts, throws
     * IllegalArgumentException. A non-integer in a numeric position throws NumberFormatException
     * from parseInt, and the fields assigned before it keep their new values.
     */
    @Override
    public void build(String value)
    {
        if (value == null || value.isEmpty())
        {
            throw new IllegalArgumentException("value is empty");
        }
        // String.split drops trailing empty strings, so a record whose last fields are empty
        // splits short and fails the length check.
        String[] args = value.split("#");
        if (args.length != 16)
        {
            throw new IllegalArgumentException("length is not match");
        }
        // Fields are mapped by position. The even indices 4 to 14 are ratios parsed as int, and
        // the odd indices 5 to 15 are interval strings kept unparsed.
        this.id = args[0];
        // Integer.parseInt accepts no surrounding whitespace, so a field such as " 100" throws.
        this.needCurrency = Integer.parseInt(args[1]);
        this.needMaxCurrency = Integer.parseInt(args[2]);
        // The hero chance is kept as the raw string; nothing in this class parses it.
        this.chanceHero = args[3];
        this.rewardGmyRadio = Integer.parseInt(args[4]);
        this.rewardGmyInterval = args[5];
        this.rewardSmyRadio = Integer.parseInt(args[6]);
        this.rewardSmyInterval = args[7];
        this.rewardWDRadio = Integer.parseInt(args[8]);
        this.rewardWDInterval = args[9];
        this.rewardJADRadio = Integer.parseInt(args[10]);
        this.rewardJADInterval = args[11];
        this.rewardRPTRadio = Integer.parseInt(args[12]);
        this.rewardRPTInterval = args[13];
        this.rewardEXPRadio = Integer.parseInt(args[14]);
        this.rewardEXPInterval = args[15];
    }

    public String getId()
    {
        return id;
    }

    /**
     * Setters bypass the checks in build and accept any value, including null for the string
     * fields.
     */
    public void setId(String id)
    {
        this.id = id;
    }

    public int getNeedCurrency()
    {
        return needCurrency;
    }

    public void setNeedCurrency(int needCurrency)
    {
        this.needCurrency = needCurrency;
    }

    public int getNeedMaxCurrency()
    {
        return needMaxCurrency;
    }

    public void setNeedMaxCurrency(int needMaxCurrency)
    {
        this.needMaxCurrency = needMaxCurrency;
    }

    public String getChanceHero()
    {
        return chanceHero;
    }

    public void setChanceHero(String chanceHero)
    {
        this.chanceHero = chanceHero;
    }

    public int getRewardGmyRadio()
    {
        return rewardGmyRadio;
    }

    public void setRewardGmyRadio(int rewardGmyRadio)
    {
        this.rewardGmyRadio = rewardGmyRadio;
    }

    public String getRewardGmyInterval()
    {
        return rewardGmyInterval;
    }

    public void setRewardGmyInterval(String rewardGmyInterval)
    {
        this.rewardGmyInterval = rewardGmyInterval;
    }

    public int getRewardSmyRadio()
    {
        return rewardSmyRadio;
    }

    public void setRewardSmyRadio(int rewardSmyRadio)
    {
        this.rewardSmyRadio = rewardSmyRadio;
    }

    public String getRewardSmyInterval()
    {
        return rewardSmyInterval;
    }

    public void setRewardSmyInterval(String rewardSmyInterval)
    {
        this.rewardSmyInterval = rewardSmyInterval;
    }

    public int getRewardWDRadio()
    {
        return rewardWDRadio;
    }

    public void setRewardWDRadio(int rewardWDRadio)
    {
        this.rewardWDRadio = rewardWDRadio;
    }

    public String getRewardWDInterval()
    {
        return rewardWDInterval;
    }

    public void setRewardWDInterval(String rewardWDInterval)
    {
        this.rewardWDInterval = rewardWDInterval;
    }

    public int getRewardJADRadio()
    {
        return rewardJADRadio;
    }

    public void setRewardJADRadio(int rewardJADRadio)
    {
        this.rewardJADRadio = rewardJADRadio;
    }

    public String getRewardJADInterval()
    {
        return rewardJADInterval;
    }

    public void setRewardJADInterval(String rewardJADInterval)
    {
        this.rewardJADInterval = rewardJADInterval;
    }

    public int getRewardRPTRadio()
    {
        return rewardRPTRadio;
    }

    public void setRewardRPTRadio(int rewardRPTRadio)
    {
        this.rewardRPTRadio = rewardRPTRadio;
    }

    public String getRewardRPTInterval()
    {
        return rewardRPTInterval;
    }

    public void setRewardRPTInterval(String rewardRPTInterval)
    {
        this.rewardRPTInterval = rewardRPTInterval;
    }

    public int getRewardEXPRadio()
    {
        return rewardEXPRadio;
    }

    public void setRewardEXPRadio(int rewardEXPRadio)
    {
        this.rewardEXPRadio = rewardEXPRadio;
    }

    public String getRewardEXPInterval()
    {
        return rewardEXPInterval;
    }

    public void setRewardEXPInterval(String rewardEXPInterval)
    {
        this.rewardEXPInterval = rewardEXPInterval;
    }

}
