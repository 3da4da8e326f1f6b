/*
 * Main game screen that owns the world stage (workspace), the Overlay UI stage, a separate banner
 * stage and the shared AssetManager. The constructor queues assets only if there is no manager
 * yet, then starts round one. Each render frame advances loading, sets up the world once, and
 * draws and updates the world in the lower 85% of the window before the full-window stages. It
 * then runs the spawn pipeline: reachable spawners push entries into a queue that SpawnTimer
 * empties one at a time. When nothing is left to spawn and none are alive, RoundTimer must finish
 * before the next round starts.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class Game_ implements Screen {

	public JalneTorGame game;
	public Overlay ui;
	public Workspace workspace;
	public AssetManager manager;
	private int loaded = 0;
	public boolean draw = true;
	public int ZombiesAlive;
	public int ZombiesToSpawn;
	public int ZombieCap = 25;
	public int Round = 0;
	private int frames = 0;
	public Stage ADs;

	private Array<Spawner> toSpawn = new Array<Spawner>();
	private long time;

	/**
	 * Round 1 gives round(1*25*0.15)+3 = round(3.75)+3 = 7 to spawn; round 2 gives round(7.5)+3 =
	 * 11.
	 */
	public void nextRound() {
		Round += 1;
		ZombiesAlive = 0;
		ZombiesToSpawn = Math.round((float) Round * ZombieCap * .15f) + 3;
		RoundTimer.current = 0;
		RoundTimer.finished = false;
		// The constructor sets 80 and calls this at once, so the interval runs 68, 56, 44, then 32
		// from round 4 on.
		if (spawnTime > 40)
			spawnTime -= 12;
	}

	public Counter RoundTimer;
	public int streakCounter = 0;
	public float radius = 0;
	public int points;

	public int killStreak = 0;
	/**
	 * Overridden add also puts each spawner on the world stage, so adding to this list is what
	 * makes it act and draw; workspace must exist first, and it is built in the constructor before
	 * any map scan.
	 */
	public Array<Spawner> spawners = new Array<Spawner>() {
		public void add(Spawner value) {
			workspace.addActor(value);
			super.add(value);
		};
	};

	public Array<Effector> Effectors = new Array<Effector>() {
		public void add(Effector value) {
			workspace.addActor((Actor) value);
			super.add(value);
		};
	};

	@SuppressWarnings("unused")
	Game_(JalneTorGame game) {
		this.game = game;
		this.ui = new Overlay(this);
		this.ZombiesAlive = 1;
		workspace = new Workspace(this);
		ADs = new Stage(new StretchViewport(1280, 720));
		manager = game.manager;
		points = 0;

		// Half the diagonal of the 1280x720 view, about 734.3; spawning uses 70% of it, about 514.
		radius = (float) (Math.sqrt(Math.pow(1280, 2) + Math.pow(720, 2)) / 2);
		// Begin on loading assets
		if (manager == null) {
			// A manager already present on the game is reused as it is, with nothing queued here.
			game.manager = new AssetManager();
			manager = game.manager;
			manager.load("player.png", Texture.class);
			manager.load("loading.png", Texture.class);
			manager.load("maps/DataMap1.png", Pixmap.class);
			manager.load("maps/TextureMap1.png", Texture.class);

			// Data Map 2
			manager.load("maps/DataMap2.png", Pixmap.class);
			manager.load("maps/TextureMap2.png", Texture.class);
			manager.load("GunAtlas.atlas", TextureAtlas.class);
			manager.load("Tank.png", Texture.class);
			manager.load("playerStick.png", Texture.class);
			manager.load("HUD.png", Texture.class);
			manager.load("Fire.mp3", Sound.class);
			manager.load("Banner.jpg", Texture.class);
			manager.load("rubble.png", Texture.class);
			manager.load("Kamikaze.png", Texture.class);
			manager.load("zombie.png", Texture.class);
			manager.load("button.png", Texture.class);
			manager.load("stain1.png", Texture.class);
			manager.load("stain2.png", Texture.class);
			manager.load("stain3.png", Texture.class);
			// callaVan

			manager.load("Three.png", Texture.class);
			manager.load("Two.png", Texture.class);
			manager.load("One.png", Texture.class);

			manager.load("Zurvive.png", Texture.class);
			manager.load("Controls.png", Texture.class);
			manager.load("GunBG.png", Texture.class);
			manager.load("Killstreak.png", Texture.class);

			manager.load("DeathScreen.png", Texture.class);

		}

		spawnTime = 80;
		time = System.currentTimeMillis();
		RoundTimer = new Counter(250, false);
		SpawnTimer = new Counter(500, true);
		nextRound();

	}

	private int spawnTime;
	public Counter SpawnTimer;

	@Override
	public void show() {

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The colour set here is used by the next frame's glClear, because this frame has already
		// been cleared.
		if (ui != null && ui.ls.ended) {
			Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
		} else
			Gdx.gl.glClearColor(0f, 0f, 0f, 0f);
		// Clear screen let's update our manager

		manager.update();
		// Start on the maps !

		if (manager.getProgress() > .98f) {
			// loaded guards one-time world setup and banner creation, although this branch runs on
			// every frame after loading.
			if (loaded == 0) {

				loaded++;
				workspace.assetLoaded();
				ADs.addActor(new Banner(this));

			}
			
			// The world is limited to the bottom 85% of the window; the viewport is reset to the
			// full window below, before the banner stage draws.
			Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), (int) (Gdx.graphics.getHeight() * .85f));
			workspace.draw();
			workspace.act();
		}
		ui.act();
		ui.draw();
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		ADs.draw();
		ADs.act();

		this.frames++;
		if (System.currentTimeMillis() - time >= 1000) {
			time += 1000;
			frames = 0;
		}

		// Once a kill sets streakCounter, the streak lasts that many frames and then killStreak
		// resets to zero.
		if (streakCounter > 0) {
			streakCounter--;
			if (streakCounter <= 0)
				killStreak = 0;
		}
		SpawnTimer.update();
		// Only the front entry is tried. If the player is within 350 of it, it stays first and
		// blocks the queue until the next tick where the timer is a multiple of spawnTime.
		if (SpawnTimer.current % spawnTime == 0 && toSpawn.size >= 1) {

			Spawner z = toSpawn.first();

			if (z != null) {
				Vector2 v2off = new Vector2(z.getX() - workspace.player1.getX(), z.getY() - workspace.player1.getY());
				z.offset = (float) Math.sqrt(v2off.x * v2off.x + v2off.y * v2off.y);

				if (!(z.offset < 350)) {
					z.Spawn();
					// libGDX removeRange is inclusive, so (0,0) removes just the front entry.
					toSpawn.removeRange(0, 0);

				}
			}
		}
		// Spawn new zombies!
		if (!(ZombiesToSpawn >= 1 && spawners.size >= 1)) {
			// ZombiesAlive only goes up in this class, so reaching zero relies on other code
			// counting deaths.
			if (ZombiesAlive == 0 && ZombiesToSpawn == 0) {
				// All zombies finished and we have no more to spawn
				// Advance round
				RoundTimer.update();
				if (RoundTimer.finished)
					nextRound();
			}
		} else {

			for (int i = 0; i < spawners.size && ZombiesToSpawn > 0; i++) {

				Spawner spawner = (spawners.get(i));

				Vector2 v2off = new Vector2(spawner.getX() - workspace.player1.getX(),
						spawner.getY() - workspace.player1.getY());
				spawner.offset = (float) Math.sqrt(v2off.x * v2off.x + v2off.y * v2off.y);
				// A spawner counts only in the ring from 350 to about 514 units from the player's
				// corner; outside it, canSpawn is cleared, and nothing in this class sets it back.
				if (spawner.offset > radius * .7f || spawner.offset < 350) {
					spawner.canSpawn = false;

				} else if (spawner.canSpawn) {
					int spawnAmount = MathUtils.random(1, 3);
					// Clamping keeps ZombiesToSpawn from going negative; with 2 left and a roll of
					// 3, only 2 are queued.
					spawnAmount = spawnAmount > ZombiesToSpawn ? ZombiesToSpawn : spawnAmount;

					for (int Amountspawned = 0; Amountspawned < spawnAmount; Amountspawned++) {

						toSpawn.add(spawner);
						ZombiesAlive += 1;
						ZombiesToSpawn -= 1;

					}

				}

			}

		}
	}

	@Override
	public void resize(int width, int height) {
		// Update all our viewports
		ui.getViewport().update(width, height, true);
		workspace.getViewport().update(width, height);
		ADs.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {
		// Dispose of screens

		workspace.dispose();
		ui.dispose();
		// This is the game's shared manager, so its assets are released for anything else that
		// reads game.manager.
		manager.dispose();
	}
}
