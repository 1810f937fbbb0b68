package net.velvevo.gameplatform.bean;

/**
 * 解析/order/add/的结果,以GameConfig读取。
 */
public class PayChannelInfo extends GameConfig {
}
