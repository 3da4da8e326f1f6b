/*
 * Weapon subclass that passes fixed stats for the given player.
 */
package Weapons;

import com.jalnetor.game.Entity;
import com.jalnetor.game.Weapon;

public class Rifle extends Weapon {
	public Rifle(Entity player) {
		super("Rifle", 45, 5, 60, 40, 5, 11, 1, player);

	}
}
