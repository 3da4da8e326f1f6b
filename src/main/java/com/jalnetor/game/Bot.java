/*
 * The base class for chasing enemies. On each act tick it targets workspace.player1; within the
 * game radius it steers and moves toward the player, attacks at close range with a cooldown, and
 * removes itself when its health runs out. Subclasses supply Attack and Death and may replace tex,
 * damage and speed after calling super. timeOut counts ticks without movement; when it finishes,
 * the bot is removed and queued to respawn instead of being counted as a kill.
 */
package com.jalnetor.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;

public abstract class Bot extends Entity {

	private ObjectId[] target;
	protected Texture tex;
	private int attack = 0;
	public Counter timeOut;
	protected float damage;
	private float proximity = 0;
	private float currentAngle;
	private ShapeRenderer shape;
	private float rotSpeed;
	protected Entity nearest;

	protected Bot(float x, float y, float w, float h, float health, ObjectId id, Workspace ws, ObjectId[] t,
			float speed, float dmg, float rotSpeed) {
		super(x, y, w, h, health, id, ws);
		target = t;
		this.speed = speed;
		shape = new ShapeRenderer();
		tex = ws.game.manager.get("zombie.png");
		damage = dmg;
		timeOut = new Counter(1000, false);
		currentAngle = 0;
		// For a bot wider than 85, damage is multiplied by 2.5, so dmg 15 becomes 37.5.
		if (getWidth() > 85) {
			damage = 2.5f * dmg;
		}
		this.rotSpeed = rotSpeed;
	}

	@Override
	public void act(float delta) {
		// Unstuck
		if (timeOut.finished) {
			// A bot that goes 1000 ticks without moving is removed and added back to
			// ZombiesToSpawn rather than counted as a kill.
			workspace.game.ZombiesToSpawn++;
			workspace.game.ZombiesAlive--;
			if (remove())
				shape.dispose();
			return;
		}
		timeOut.update();
		// Unstuck end
		nearest = workspace.player1;
		// Proximity uses the player's corner position, while steering at the next step aims at the
		// player's centre.
		proximity = getMagnitude(getOffset(new Vector2(nearest.getX(), nearest.getY())));
		// Beyond the radius the bot does not move, attack, run its death check or call super.act,
		// but timeOut keeps ticking, so it is eventually recycled.
		if (proximity > workspace.game.radius) {
			return;
		}
		Vector2 diff = getOffset(nearest.getX() + nearest.getWidth() / 2, nearest.getY() + nearest.getHeight() / 2);
		facing = getUnitVector(diff);
		facing.x *= speed;
		facing.y *= speed;
		if (proximity > 45 && proximity < workspace.game.radius) {
			rotate();
			setX(getX() + facing.x);
			setY(getY() + facing.y);
			// Moving resets the stuck timer.
			timeOut.current = 0;
		}

		// attack works as a cooldown: it counts up from 1 after a hit and returns to 0 once it
		// passes 40, so the bot attacks at most once every 41 ticks.
		if (proximity < 45 && attack == 0) {
			Attack();
			attack++;
		} else {
			if (attack != 0) {
				attack++;
				attack = attack > 40 ? 0 : attack;
			}
		}
		FitBounds();

		if (health <= 0) {
			alive = false;
			workspace.game.ZombiesAlive--;
			// A kill sets streakCounter to 230 and raises killStreak, which Bullet uses to scale
			// the points it awards.
			workspace.game.streakCounter = 230;
			workspace.game.killStreak++;
			if (remove())
				shape.dispose();
		}
		super.act(delta);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!workspace.game.draw) {
			return;
		}
		if (proximity >= workspace.game.radius) {
			return;
		}
		// Only a width of exactly 50.4 gets the greenish tint, and the colour is reset right after
		// drawing.
		if (!(getWidth() > 85)) {
			if (getWidth() == 50.4f) {
				batch.setColor(.5f, .65f, .5f, 1);
			}

		}
		batch.draw(tex, getX(), getY(), getWidth() / 2, getHeight() / 2, getWidth(), getHeight(), 0.7f, 0.7f,
				getRotation(), 0, 0, tex.getWidth(), tex.getHeight(), false, false);
		batch.setColor(1, 1, 1, 1);
		// The batch is ended before the ShapeRenderer pass and restarted so that it is active
		// again for super.draw and later actors.
		batch.end();
		shape.setProjectionMatrix(batch.getProjectionMatrix());
		shape.setTransformMatrix(batch.getTransformMatrix());
		shape.begin(ShapeRenderer.ShapeType.Filled);
		shape.setColor(Color.BLUE);
		shape.end();
		batch.begin();
		super.draw(batch, parentAlpha);
	}

	public abstract void Death();

	public abstract void Attack();

	/**
	 * Moves currentAngle toward the target by new = angle − diff × rotSpeed, so rotSpeed 0 snaps
	 * to the target. For example, a target of 90, a current angle of 30 and rotSpeed 0.25 give 90
	 * − 15 = 75. A difference beyond ±180 clamps the angle to ±180. facing is then rebuilt from
	 * the smoothed angle (+90 converts from the up-axis reference) and scaled by speed.
	 */
	public void rotate() {
		float angle = new Vector2(0, 1).angle(facing);
		float diff = angle - currentAngle;
		currentAngle = angle - (diff * rotSpeed);
		if (diff > 180) {
			currentAngle = 180;
		} else if (diff < -180) {
			currentAngle = -180;
		}
		RotateToAction rot = new RotateToAction();
		rot.setRotation(currentAngle);
		addAction(rot);
		facing = new Vector2(0, 1).setAngle(currentAngle + 90);
		facing.x *= speed;
		facing.y *= speed;
	}
}
