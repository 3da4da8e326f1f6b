package com.jalnetor.game;

/**
 * Kind of an Entity. FitBounds separates every kind but the Player from the bots around it.
 */
public enum ObjectId {
	Player, Zombie
}
