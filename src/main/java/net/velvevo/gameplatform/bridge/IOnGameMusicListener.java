/*
 * Callback letting the platform switch the game's music on or off.
 */
package net.velvevo.gameplatform.bridge;

public interface IOnGameMusicListener {
    void open();

    void close();

}
