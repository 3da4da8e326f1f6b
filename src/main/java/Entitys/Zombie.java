/*
 * A melee bot that damages the player on each attack and sprays red particles at the victim's
 * centre.
 */
package Entitys;

import com.badlogic.gdx.graphics.Color;
import com.jalnetor.game.Bot;
import com.jalnetor.game.ObjectId;
import com.jalnetor.game.Workspace;

import callaVan.Blood;

public class Zombie extends Bot {
	public Zombie(float x, float y, float w, float h, float health, Workspace ws, ObjectId[] t, float speed,
			float rotSpeed) {
		// The size is forced to 110x110, so width always exceeds 85 and Bot sets damage to 2.5 ×
		// 15 = 37.5.
		super(x, y, 110, 110, health, ObjectId.Zombie, ws, t, speed, 15, rotSpeed);
		if (w == 90) {
			tex = ws.game.manager.get("Tank.png");
		}
	}

	@Override
	public void Death() {
	}

	@Override
	public void Attack() {
		nearest.setHealth(nearest.getHealth() - damage);
		workspace.addActor(new Blood(nearest.getX() + nearest.getWidth() / 2, nearest.getY() + nearest.getHeight() / 2,
				Color.FIREBRICK));
	}
}
