/*
 * Base scene2d group for game characters, holding health, a weapon, facing, speed and collision
 * rectangles derived from its position and size. calculateBounds rebuilds a body rectangle and
 * four edge strips, and FitBounds uses them to push the entity out of pixels of one colour in the
 * workspace's data pixmap. Before that, FitBounds moves any non-player entity clear of every Bot
 * on the workspace stage. act marks the entity dead once health reaches zero and records its
 * position into oldX/oldY, which other code can restore. The offset and magnitude helpers all
 * measure from the entity's centre, not its corner.
 */
package com.jalnetor.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class Entity extends Group {

	protected float health, maxHealth;
	public Weapon gun;
	public float speed;
	/**
	 * Filled by calculateBounds in the order left, right, top, bottom, and null in every slot
	 * until it first runs.
	 */
	public Rectangle[] bounds;
	public Rectangle Bound;
	public float angle = 0;
	float deltaX = 0, deltaY = 0;
	public Rectangle LeftBounds, TopBounds, RightBounds, BottomBounds;
	public Vector2 facing;
	public boolean alive = true;
	public float oldX, oldY;
	public Counter oldTimer;

	public ObjectId id;
	public Workspace workspace;

	// Constructor
	Entity(float x, float y, float w, float h, float health, ObjectId id, Workspace ws) {
		this.setBounds(x, y, w, h);
		this.health = health;
		this.maxHealth = health;
		this.id = id;
		this.workspace = ws;
		facing = new Vector2(0, 0);
		bounds = new Rectangle[4];
		oldTimer = new Counter(30, true);
	}

	/**
	 * Scales width and height by 1.5 but keeps the bottom-left corner, so the larger box grows up
	 * and to the right instead of around the centre.
	 */
	public Rectangle getBound() {

		return new Rectangle(this.getX(), this.getY(), this.getWidth() * 1.5f, this.getHeight() * 1.5f);
	}

	/**
	 * For a 40x40 entity at (0,0): top strip y=35, height 8 (it sticks 3 units above the body);
	 * bottom y=0, height 8; left x≈-6.67, y=9, width ≈13.33, height 24; right x≈33.33 with the
	 * same size. The side strips straddle the body edges.
	 */
	public void calculateBounds() {
		this.Bound = new Rectangle(getX(), getY(), getWidth(), getHeight());
		this.TopBounds = new Rectangle(getX(), getY() + (getHeight() / 8) * 7, getWidth(), getHeight() / 5);
		this.BottomBounds = new Rectangle(getX(), getY(), getWidth(), getHeight() / 5);
		this.LeftBounds = new Rectangle(getX() - getWidth() / 6, getY() + getHeight() / 8 + getHeight() / 10,
				getWidth() / 3, getHeight() - (getHeight() / 5) * 2);
		this.RightBounds = new Rectangle(getX() + getWidth() - getWidth() / 6, getY() + getHeight() / 8 + getHeight() / 10,
				getWidth() / 3, getHeight() - (getHeight() / 5) * 2);

		bounds[0] = LeftBounds;
		bounds[1] = RightBounds;
		bounds[2] = TopBounds;
		bounds[3] = BottomBounds;
	}

	/**
	 * Samples columns spaced a whole rectangle width apart, so usually only the left edge and one
	 * column near the right edge are tested, every third row, with exact float equality on each
	 * channel; the first match returns true.
	 */
	protected boolean gotPixelinBounds(Rectangle bounds, float r, float g, float b, Pixmap dataMap, int id) {

		for (int x = (int) bounds.x; x < bounds.x + bounds.width; x += (int) bounds.width) {
			for (int y = (int) bounds.y; y < bounds.y + bounds.height; y += 3) {

				// Stage y grows upward while pixmap rows count from the top, so the row is flipped
				// against the pixmap height.
				Color color = new Color(dataMap.getPixel(x, dataMap.getHeight() - y));
				if (color.r == r & color.g == g & color.b == b) {
					return true;
				}

			}

		}

		return false;

	}
	

	/**
	 * For each other Bot, steps this entity one unit at a time directly away from that Bot's
	 * centre. It stops once the centres are at least half this entity's diagonal apart, about 28.3
	 * for a 40x40 entity. Each Bot's bounds are refreshed on the way.
	 */
	public void felloCollision() {
		for (int i = 0; i < this.workspace.getActors().size; i++) {
			Actor a = this.workspace.getActors().get(i);
			if (a instanceof Bot) {

				Bot ent = (Bot) a;
				ent.calculateBounds();

				if (!ent.equals(this)) {

					 Vector2 off = getOffset(ent.getX() + ent.getWidth() / 2,
					 ent.getY() + ent.getHeight() / 2);

					// If both centres coincide, the unit vector would be NaN, so it steps along x.
					while (getMagnitude(off) * 2 < getMagnitude(new Vector2(this.getWidth(), this.getHeight()))) {
						off = getOffset(ent.getX() + ent.getWidth() / 2, ent.getY() + ent.getHeight() / 2);

						Vector2 unit = off.isZero() ? new Vector2(1, 0) : getUnitVector(off);
						this.setX(getX() - unit.x);
						this.setY(getY() - unit.y);

					}
					
				}

			}

		}
	}

	@Override
	public void act(float delta) {
		if (health <= 0) {
			alive = false;
		}

		// GateEffector puts the player back to oldX/oldY when it gets too close, so this snapshot
		// has to be taken before super.act moves anything.
		oldTimer.update();
		if (oldTimer.current % 1 == 0) {
			oldX = getX();
			oldY = getY();
		}

		super.act(delta);
	}

	/**
	 * Horizontal pushes run before vertical ones: left overlap moves right, right moves left, top
	 * moves down, bottom moves up, one unit per step.
	 */
	protected void FitBounds() {
		this.calculateBounds();
		int offset = 1;
		if (this.getId() != ObjectId.Player) felloCollision();
		// calculateBounds must run inside each loop because the test reads the stored strips;
		// without it the loop keeps testing the old strip and never ends.
		while (gotPixelinBounds(LeftBounds, .784313725f, .392156863f, .784313725f, workspace.currentMap.dataMap, 0)) {
			this.setX(this.getX() + offset);
			calculateBounds();
		}
		while (gotPixelinBounds(RightBounds, .784313725f, .392156863f, .784313725f, workspace.currentMap.dataMap, 1)) {
			this.setX(this.getX() - offset);
			calculateBounds();
		}

		while (gotPixelinBounds(TopBounds, .784313725f, .392156863f, .784313725f, workspace.currentMap.dataMap, 2)) {
			this.setY(this.getY() - offset);
			calculateBounds();
		}

		while (gotPixelinBounds(BottomBounds, .784313725f, .392156863f, .784313725f, workspace.currentMap.dataMap, 3)) {
			this.setY(this.getY() + offset);
			calculateBounds();
		}

	}

	/**
	 * Repeats the edge-strip maths of calculateBounds inline, so a change to either must be copied
	 * to the other or the outlines will not match the real strips.
	 */
	public void drawBounds(ShapeRenderer shape) {

		shape.begin(ShapeRenderer.ShapeType.Line);
		shape.setColor(Color.PINK);

		shape.rect(getX(), getY() + (getHeight() / 8) * 7, getWidth(), getHeight() / 5);
		shape.rect(getX(), getY(), getWidth(), getHeight() / 5);
		shape.rect(getX() - getWidth() / 6, getY() + getHeight() / 8 + getHeight() / 10, getWidth() / 3,
				getHeight() - (getHeight() / 5) * 2);
		shape.rect(getX() + getWidth() - getWidth() / 6, getY() + getHeight() / 8 + getHeight() / 10, getWidth() / 3,
				getHeight() - (getHeight() / 5) * 2);
		shape.end();

	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		this.health = health;
	}

	public float getMaxHealth() {
		return maxHealth;
	}

	public void setMaxHealth(float maxHealth) {
		this.maxHealth = maxHealth;
	}

	/**
	 * Vector from this entity's centre to the point; for a 40x40 entity at (0,0) and the point
	 * (50,20), the result is (30,0).
	 */
	public Vector2 getOffset(float x, float y) {
		return new Vector2(x - (this.getX() + getWidth() / 2), y - (this.getY() + getHeight() / 2));
	}

	public Vector2 getOffset(Vector2 v2) {
		return getOffset(v2.x, v2.y);
	}

	public float getMagnitude(Vector2 v2) {
		return (float) Math.sqrt(v2.x * v2.x + v2.y * v2.y);
	}

	public Vector2 getUnitVector(Vector2 v2) {

		float mag = getMagnitude(v2);

		return new Vector2(v2.x / mag, v2.y / mag);

	}

	public ObjectId getId() {

		return id;
	}
}
