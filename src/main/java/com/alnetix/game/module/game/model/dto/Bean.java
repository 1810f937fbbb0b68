package com.alnetix.game.module.game.model.dto;

/**
 * <pre>
 * 配置表类的基类
 * </pre>
 */
public abstract class Bean
{
    /**
     * <pre>
     * 配置模型的build方法
     * 
     * @param value - 配置数据
     * </pre>
     */
    public abstract void build(String value);
}
