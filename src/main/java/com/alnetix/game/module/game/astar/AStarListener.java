/*
 * Lets a caller end a tile search early at a pixel point it accepts.
 */
package com.alnetix.game.module.game.astar;

public interface AStarListener {

	public boolean checkNodeEvent(int nodeX, int nodeY);

}
