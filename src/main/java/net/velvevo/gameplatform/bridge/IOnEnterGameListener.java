/*
 * Callback reporting whether entering the game after updateServer failed or succeeded.
 */
package net.velvevo.gameplatform.bridge;

public interface IOnEnterGameListener {
    void onFailed();

    void onSuccess();
}
