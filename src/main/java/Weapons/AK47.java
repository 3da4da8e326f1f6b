/*
 * Weapon subclass that passes fixed stats for the given player.
 */
package Weapons;

import com.jalnetor.game.Entity;
import com.jalnetor.game.Weapon;

public class AK47 extends Weapon {
	public AK47(Entity player) {
		super("Ak47", 15, 15, 39, 40, 2, 30, 1, player);
	}
}
