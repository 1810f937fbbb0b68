/*
 * Callback the platform fires when the player chooses to exit.
 */
package net.velvevo.gameplatform.bridge;

public interface IOnGameExitListener {
    void gameExit();
}
