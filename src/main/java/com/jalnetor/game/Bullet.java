/*
 * A projectile fired by an Entity. On each act tick it tests every Entity in the workspace for a
 * hit, reads the map's data pixel under it, and advances by movement times a speed that friction
 * lowers each tick. It removes itself after 60 ticks. A hit pushes the entity back, applies
 * damage, awards points scaled by the kill streak with a floating label, and leaves a stain. It is
 * drawn as a yellow rectangle and a shorter orange one, both rotated to its heading.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import callaVan.Blood;

public class Bullet extends Image {

	protected final Vector2 movement;
	protected float speed = 35;
	protected Entity origin;
	protected int timeAlive = 0;
	protected ShapeRenderer shape;
	private float alpha = 1;
	/**
	 * Makes draw skip its first call, so the bullet first appears on the following frame.
	 */
	private int wait = 0;
	private Vector2 startV2;
	private float friction;
	private Workspace workspace;
	private Pixmap map;
	private float damage;

	public Bullet(float v2x, float v2y, float x, float y, Entity sentBy, float dmg) {
		movement = new Vector2(v2x, v2y);
		origin = sentBy;
		damage = dmg;
		// Speed drops by 0.2 per tick, so a bullet starting at 35 is still moving at 23 when it
		// expires after 60 ticks.
		friction = .2f;
		setX(x);
		setY(y);
		startV2 = new Vector2(getX(), getY());
		shape = new ShapeRenderer();
		setBounds(x, y, 3, 12);

		float angle = new Vector2(0, 1).angle(movement);
		RotateToAction rot = new RotateToAction();
		rot.setRotation(angle);
		addAction(rot);
		workspace = sentBy.workspace;
		// The map's data pixmap holds the colours that the per-tick pixel lookup tests against.
		map = workspace.currentMap.dataMap;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!workspace.game.draw) {
			return;
		}
		if (wait < 1) {
			wait++;
			return;
		}
		batch.end();
		shape.setProjectionMatrix(batch.getProjectionMatrix());

		Gdx.gl.glEnable(GL20.GL_BLEND);
		shape.begin(ShapeRenderer.ShapeType.Filled);
		shape.setColor(Color.YELLOW.r, Color.YELLOW.g, Color.YELLOW.b, 1);
		shape.rect(getX(), getY(), getWidth() / 2, getHeight() / 2, getWidth(), getHeight(), 1, 1, getRotation());
		shape.setColor(Color.ORANGE.r, Color.ORANGE.g, Color.ORANGE.b, 1);
		shape.rect(getX(), getY(), getWidth() / 2, getHeight() / 2, getWidth(), getHeight() / 5 * 3, 1, 1,
				getRotation());

		shape.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);

		batch.begin();
		super.draw(batch, parentAlpha);
	}

	@Override
	public void act(float delta) {
		// The test box is 40x40 from the bullet's corner, and a hit needs the entity's bound to
		// contain the whole box.
		Rectangle bounds = new Rectangle(getX(), getY(), 40, 40);
		for (int i = 0; i < workspace.getActors().size; i++) {
			Actor actor = workspace.getActors().get(i);
			if (actor instanceof Entity) {
				Entity ent = (Entity) actor;
				ent.calculateBounds();
				// The origin is skipped so a shooter cannot hit itself.
				if (!ent.equals(origin) && ent.getBound().contains(bounds)) {
					workspace.addActor(new Blood(getX(), getY()));
					// The hit entity is pushed 10 × movement along the bullet's direction.
					ent.setPosition(ent.getX() + 10 * movement.x, ent.getY() + 10 * movement.y);
					Hit(ent);
					if (remove())
						shape.dispose();
				}
			}
		}
		// Pixmap rows count down from the top while stage y counts up, so y is flipped against the
		// map height.
		Color color = new Color(map.getPixel((int) getX(), map.getHeight() - (int) getY()));
		// Only a pixel matching these exact channel values sets speed to 0.
		if (color.r == 0.78431374f) {
			if (color.g == 0.39215687f & color.b == 0.78431374f) {
				speed = 0;
			}
		}
		setX(getX() + movement.x * speed);

		setY(getY() + movement.y * speed);
		timeAlive++;
		// The bullet is removed once timeAlive exceeds 60, that is, on its 61st act tick.
		if (timeAlive > 60) {
			if (remove())
				shape.dispose();
		}
		float angle = new Vector2(0, 1).angle(movement);
		RotateToAction r = new RotateToAction();
		r.setRotation(angle);
		r.setDuration(0);
		addAction(r);
		alpha -= 0.023f;
		if (alpha < 0.1f) {
			alpha = 0;
		}
		speed -= friction;
		super.act(delta);

	}

	/**
	 * Returns the point's offset from the bullet's centre, not from its corner.
	 */
	public Vector2 getOffset(float x, float y) {
		return new Vector2((x - (this.getX() + this.getWidth() / 2)), (y - (this.getY() + this.getHeight() / 2)));
	}

	/**
	 * Returns the offset of a Vector2 from this bullet's centre.
	 */
	public Vector2 getOffset(Vector2 v2) {
		return getOffset(v2.x, v2.y);
	}

	/**
	 * Takes a Vector2 and Returns its magnitude.
	 */
	public float getMagnitude(Vector2 v2) {
		return (float) Math.sqrt((v2.x * v2.x) + (v2.y * v2.y));
	}

	/**
	 * A zero vector divides by a zero magnitude and yields NaN components.
	 */
	public Vector2 getUnitVector(Vector2 v2) {
		float mag = getMagnitude(v2);
		return new Vector2(v2.x / mag, v2.y / mag);
	}

	public void Hit(Entity hit) {
		hit.setHealth(hit.getHealth() - damage);

		// Points are damage/5 × (1 + killStreak/4). For example, damage 20 with killStreak 4 gives
		// 4 × 2 = 8, and the label shows the same value rounded.
		workspace.game.points += damage / 5 * (1 + (workspace.game.killStreak / 4.0f));

		workspace.worldText.addString(
				"+" + Math.round(damage / 5 * (1 + (workspace.game.killStreak / 4.0f))), getX(), getY());
		workspace.blood.addStain(hit.getX(), hit.getY());
	}
}
