/*
 * An effect with a label and a price that is applied to a Player.
 */
package com.jalnetor.game;

public interface Effector {
	public String getLabel();

	public float getPrice();
	public void Action(Player p);
}
