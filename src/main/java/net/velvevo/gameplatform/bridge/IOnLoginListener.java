/*
 * Callback that receives a LoginResult from a login window opened with it.
 */
package net.velvevo.gameplatform.bridge;

import net.velvevo.gameplatform.bean.LoginResult;

public interface IOnLoginListener {
    void onLogin(LoginResult loginResult);
}
