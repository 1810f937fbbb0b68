package net.velvevo.gameplatform.bean;

/**
 * 充值结果(IOnRechargeListener的参数)。
 */
public class RechargeResult {
}
