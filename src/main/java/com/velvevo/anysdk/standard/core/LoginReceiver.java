/*
 * Handles the login broadcast. It saves the server name and id to preferences, builds a response
 * with request code 1 from the LoginResult extra and hands it to AnySDKCore.authUser, which then
 * either fetches a login token or reports the failure. The last server name and id stay readable
 * through the getters.
 */
package com.velvevo.anysdk.standard.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvevo.anysdk.standard.beans.AnySdkResponse;
import com.velvevo.anysdk.standard.beans.ResponseBody;
import com.velvevo.anysdk.standard.beans.ResponseHead;

import net.velvevo.gameplatform.bean.LoginResult;
import net.velvevo.gameplatform.util.PreferenceUtil;

public class LoginReceiver extends BroadcastReceiver {

	private String serverName;
	private String serverId;

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The broadcast must carry a serializable "LoginResult" extra.
		LoginResult loginResult = (LoginResult)intent.getSerializableExtra("LoginResult");
		serverName = loginResult.getServerName();
		serverId = loginResult.getServerId();
		// A null or empty server name is saved as "空", so the preference always has a value.
		if (null != serverName && !"".equals(serverName)) {
			PreferenceUtil.putString(context, "servername", loginResult.getServerName());
		} else {
			PreferenceUtil.putString(context, "servername", "空");
		}
		PreferenceUtil.putString(context, "serverid", loginResult.getServerId());
		AnySdkResponse response = new AnySdkResponse();
		ResponseBody body = new ResponseBody();
		ResponseHead head = new ResponseHead();
		response.setBody(body);
		response.setHead(head);
		head.setRequestCode(1);
		// Only result code 0 fills the body and sets status 1, the value authUser checks before it
		// asks for a token; any other code gives status -1 and an empty body.
		if (loginResult.getResultCode() == 0) {
			head.setErrorMsg("登录成功");
			head.setStatus(1);
			body.setLoginServerId(loginResult.getServerId());
			body.setLoginServerName(loginResult.getServerName());
			body.setLoginUserSession(loginResult.getUserSession());
			body.setLoginUserId(loginResult.getUserId());
			body.setLoginServerUrl(loginResult.getServerUrl());
		} else {
			head.setErrorMsg("登录失败");
			head.setStatus(-1);
		}
		// 授权
		AnySDKCore.getAnySDKCoreInstance().authUser(response);

	}

}
