/*
 * Callback that receives the RechargeResult of a recharge started with it.
 */
package net.velvevo.gameplatform.bridge;

import net.velvevo.gameplatform.bean.RechargeResult;

public interface IOnRechargeListener {
    void onRecharge(RechargeResult result);
}
