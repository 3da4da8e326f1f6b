/*
 * Weapon subclass that passes fixed stats for the given player.
 */
package Weapons;

import com.jalnetor.game.Entity;
import com.jalnetor.game.Weapon;

public class Shotgun extends Weapon {
	public Shotgun(Entity player) {
		super("Shotgun", 40, 40, 49, 50, 5, 9, 5, player);
	}
}
