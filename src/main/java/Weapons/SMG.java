/*
 * Weapon subclass that passes fixed stats for the given player.
 */
package Weapons;

import com.jalnetor.game.Entity;
import com.jalnetor.game.Weapon;

public class SMG extends Weapon {
	public SMG(Entity player) {
		super("SMG", 11, 15, 16, 40, 2, 65, 1, player);
	}

}
