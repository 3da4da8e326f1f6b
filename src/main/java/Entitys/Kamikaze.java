/*
 * A bot that deals its damage once on contact and then destroys itself, leaving a blood stain and
 * a burst of layered particles.
 */
package Entitys;

import com.badlogic.gdx.graphics.Color;
import com.jalnetor.game.Bot;
import com.jalnetor.game.ObjectId;
import com.jalnetor.game.Workspace;

import callaVan.Blood;

public class Kamikaze extends Bot {

	public Kamikaze(float x, float y, float w, float h, float health, Workspace ws, ObjectId[] t, float speed,
			float rotSpeed) {
		super(x, y, w, h, health, ObjectId.Zombie, ws, t, speed, 15, rotSpeed);
		tex = ws.game.manager.get("Kamikaze.png");
		// This fixed 32 replaces the damage Bot computed from 15, which would have been 37.5 for a
		// bot wider than 85.
		damage = 32;
		// This ignores the speed argument: every Kamikaze moves at 13 per tick.
		this.speed = 13;
	}

	@Override
	public void Death() {
	}

	@Override
	public void Attack() {
		nearest.setHealth(nearest.getHealth() - damage);
		workspace.blood.addStain(getX(), getY());
		// All bursts start at this bot's centre and differ only in colour and in the numeric
		// arguments passed to Blood.
		workspace.addActor(new Blood(getX() + getWidth() / 2, getY() + getHeight() / 2, Color.RED, 50, .5f, 1 / 40f));
		workspace.addActor(
				new Blood(getX() + getWidth() / 2, getY() + getHeight() / 2, Color.ORANGE, 25, 1f, 1 / 50f));
		workspace.addActor(
				new Blood(getX() + getWidth() / 2, getY() + getHeight() / 2, Color.ORANGE, 25, 1.1f, 1 / 50f));
		workspace.addActor(
				new Blood(getX() + getWidth() / 2, getY() + getHeight() / 2, Color.ORANGE, 25, 1.4f, 1 / 50f));
		workspace.addActor(
				new Blood(getX() + getWidth() / 2, getY() + getHeight() / 2, Color.ORANGE, 25, 1.6f, 1 / 50f));
		workspace.addActor(new Blood(getX() + getWidth() / 2, getY() + getHeight() / 2, Color.GRAY, 25, 1.8f, 1 / 50f));
		workspace.addActor(
				new Blood(getX() + getWidth() / 2, getY() + getHeight() / 2, Color.DARK_GRAY, 150, 2f, 0.015f));
		// Zeroing health lets the health check later in the same Bot.act call remove this bot and
		// count it as a kill.
		setHealth(0);
	}

}
