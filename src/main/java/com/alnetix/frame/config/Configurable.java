/*
 * Key-based configuration lookup, plus a string form of the configuration.
 */
package com.alnetix.frame.config;

/**
 * 配置管理基本接口
 */
public interface Configurable {

    public String getConfig(String key);

    public String toString();
}
