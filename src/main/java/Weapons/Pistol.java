/*
 * Weapon subclass that passes fixed stats for the given player.
 */
package Weapons;

import com.jalnetor.game.Entity;
import com.jalnetor.game.Weapon;

public class Pistol extends Weapon {

	public Pistol(Entity player) {
		super("Pistol", 20, 10, 35, 10, 5, 12, 1, player);
	}

}
