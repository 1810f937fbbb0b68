package com.velvevo.anysdk.standard;

import com.velvevo.anysdk.standard.beans.AnySdkResponse;

/**
 * 结果回调，flag 为请求类型（0 初始化，1 登录，3 用户中心，6 充值，16 订单状态）
 */
public interface IANYSDKCallBack {

	void onResponse(AnySdkResponse response, int flag);

	void onError(AnySdkResponse response, int flag);
}
