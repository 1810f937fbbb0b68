/*
 * Interface the game calls the platform through. It covers init with a context, recording front
 * and back times, opening login windows in several forms, updating the server, closing all
 * windows, checking foreground state, and starting recharges. Outcomes return through the listener
 * interfaces passed as arguments.
 */
package net.velvevo.gameplatform.bridge;

import android.content.Context;

import net.velvevo.gameplatform.bridge.impl.ICommonFunction;

public interface GamePlatform extends ICommonFunction {
    void init(Context context);

    void saveFrontTime();

    void saveBackTime();

    void openLoginWindow(Context context, IOnLoginListener onLoginListener);

    void openLoginPortWindow(Context context, boolean flag, IOnLoginListener onLoginListener);

    void openLoginWindow(Context context, boolean musicFlag, IOnGameMusicListener gameMusicListener, IOnGameExitListener gameExitListener);

    void openLoginWindow(Context context, boolean flag, IOnLoginListener onLoginListener);

    void updateServer(String server, IOnEnterGameListener enterGameListener);

    void closeAllWindows();

    boolean isAppOnForeground(Context context);

    void recharge(Context context, String first, String second);

    void recharge(Context context, String first, String second, String third, String fourth, int value);

    void recharge(Context context, String first, String second, String third, String fourth, boolean option, int value);

    /**
     * The varargs form reports its outcome to the listener as a RechargeResult.
     */
    void recharge(Context context, IOnRechargeListener onRechargeListener, String... params);
}
