/*
 * Drives each job through the game with the helpers of GameTest: every body runs on the render
 * thread through onRender, builds a game with start, play or world, then sets the polled keys,
 * buttons and pointer and renders a counted number of frames before asserting on actors, counters
 * and read-back pixels. Frame counts are exact, because every timer counts frames and world() has
 * already rendered 31 frames after Play. The loaded asset manager and the input sets are static
 * and shared, so resetInput clears the input before each test while later games reuse the assets
 * of the first.
 */
package com.jalnetor.game;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.BufferUtils;

import Entitys.Kamikaze;
import Entitys.Zombie;
import Weapons.Pistol;
import Weapons.SMG;
import Weapons.Shotgun;
import callaVan.Blood;
import callaVan.Countdown;

/** One test for each job the program offers, J1 to J15, through the game as the launcher starts it. */
public class JobsTest extends GameTest {
	@Test
	public void j01TitleScreenButtonSlidesOnHoverAndPlayStartsAGame() throws Throwable {
		onRender(() -> {
			start();
			Splash splash = (Splash) game.getScreen();
			// The stage's second actor is taken to be the Play button, at the pointer spot that
			// pressPlay also uses.
			Button play = (Button) splash.stage.getActors().get(1);
			pointerY = 480;
			frames(1);
			assertEquals(Color.YELLOW, play.color);
			assertEquals(1, count(splash.stage.getActors(), Blood.class));
			frames(40);
			// Forty frames of hover slide the button 80 to the right of its rest x of 384, and
			// moving the pointer away brings it back.
			assertEquals(384 + 80, play.getX(), 0.01f);
			pointerY = 100;
			frames(40);
			assertEquals(Color.WHITE, play.color);
			assertEquals(384, play.getX(), 0.01f);
			assertTrue(pressPlay() instanceof Game_);
		});
	}

	@Test
	public void j02PlayLoadsEveryAssetUnderTheLoadScreenThenAddsTheOverlay() throws Throwable {
		onRender(() -> {
			// No shared manager is set here, so Play has to queue and load every asset rather than
			// reuse earlier ones.
			game = new JalneTorGame();
			game.create();
			Game_ g = pressPlay();
			frames(1);
			// One frame in, loading is under way, and the ui stage holds only the load screen.
			assertTrue(g.manager.getProgress() < .99f);
			assertEquals(Arrays.asList(g.ui.ls), Arrays.asList(g.ui.getActors().toArray()));
			load(g);
			List<String> kinds = new ArrayList<>();
			for (Actor a : g.ui.getActors())
				kinds.add(a.getClass().getSimpleName());
			// Once loading ends, the overlay follows the load screen in this order; the player
			// reads the same touchpad, and the ui stage receives input.
			assertEquals(Arrays.asList("LoadScreen", "HUD", "WeaponUI", "HealthUI", "KillStreakUI", "Countdown",
					"Touchpad"), kinds);
			assertSame(g.ui.touchpad, g.workspace.player1.onScreenController);
			assertSame(g.ui, Gdx.input.getInputProcessor());
		});
	}

	@Test
	public void j03WorldIsBuiltFromTheDataMap() throws Throwable {
		onRender(() -> {
			Game_ g = world();
			Player p = g.workspace.player1;
			assertEquals(800, p.getX(), 0);
			assertEquals(1200 - 650, p.getY(), 0);
			List<String> found = new ArrayList<>();
			for (Spawner s : g.spawners)
				found.add("Spawner " + s.getX() + "," + s.getY());
			for (Effector e : g.Effectors)
				found.add(e.getLabel() + " " + ((Actor) e).getX() + "," + ((Actor) e).getY());
			// Spawners come first, then effectors with their labels and positions, each in the
			// order the game's arrays hold them.
			assertEquals(Arrays.asList("Spawner 300.0,600.0", "Spawner 800.0,100.0", "Spawner 1300.0,600.0",
					"Press action key to purchase Rifle, 400.0pts 600.0,600.0",
					"Press action key to purchase AK47, 1200.0pts 600.0,400.0",
					"Press action key to clear the barrier, 20.0pts 800.0,850.0",
					"Press action key to purchase SMG, 400.0pts 1000.0,600.0",
					"Press action key to purchase Shotgun, 1000.0pts 1000.0,400.0"), found);
			frames(60);
			// After 60 more frames the camera sits on the player's x and 150 above its y, and the
			// map region starts 640 to the left, half the 1280 window.
			assertEquals(800, g.workspace.getCamera().position.x, 1);
			assertEquals(550 + 150, g.workspace.getCamera().position.y, 1);
			assertEquals(800 - 640, g.workspace.currentMap.currentRegion.getRegionX(), 1);
		});
	}

	@Test
	public void j04KeysAndTouchpadMoveThePlayerAndWallsPushItBack() throws Throwable {
		onRender(() -> {
			Game_ g = world();
			Player p = g.workspace.player1;
			// Two frames with W held move the player up 8.
			keys.add(Keys.W);
			frames(2);
			assertEquals(550 + 8, p.getY(), 0.01f);
			keys.clear();
			frames(1);
			float y = p.getY();
			// The touch uses screen coordinates with y down from the top, so 720 - 190 is 190
			// above the bottom; pushing the touchpad moves the player just as W did.
			g.ui.touchDown(100, 720 - 190, 0, Buttons.LEFT);
			frames(2);
			assertEquals(y + 8, p.getY(), 0.01f);
			g.ui.touchUp(100, 720 - 190, 0, Buttons.LEFT);
			frames(1);
			// Placed at x 45, inside a wall, the player is pushed out to x 52 within a single
			// frame.
			p.setPosition(45, 550);
			frames(1);
			assertEquals(52, p.getX(), 0);
		});
	}

	@Test
	public void j05ShotsLeaveThePistolAndHitZombiesAndWalls() throws Throwable {
		onRender(() -> {
			Game_ g = world();
			quiet(g);
			Player p = g.workspace.player1;
			Workspace ws = g.workspace;
			// Baselines come first, since the world already holds blood and bots before any shot
			// is fired.
			int blood = count(ws.getActors(), Blood.class), shaders = shaders(ws);
			buttons.add(Buttons.LEFT);
			frames(1);
			buttons.clear();
			// One click fires one round: the clip goes from 12 to 11, and one bullet and one blood
			// actor are added.
			assertEquals(11, p.gun.currentClip);
			assertEquals(1, count(ws.getActors(), Bullet.class));
			assertEquals(blood + 1, count(ws.getActors(), Blood.class));

			Zombie z = zombie(ws, 1100, 650, 60);
			// A bullet moving up from inside the zombie takes the pistol's 35 from its 60, pays 7
			// points and knocks the zombie upward.
			ws.addActor(new Bullet(0, 1, 1120, 670, p, p.gun.damage));
			frames(1);
			assertEquals(60 - 35, z.getHealth(), 0);
			assertEquals(7, g.points);
			assertTrue(z.getY() > 650);
			z.setHealth(0);

			// With nothing in its way, a bullet starting at y 800 reaches 835 after five frames, 7
			// a frame, and leaves the stage within 60 more frames without leaving a shader behind.
			Bullet b = new Bullet(0, 1, 500, 800, p, p.gun.damage);
			ws.addActor(b);
			frames(5);
			assertEquals(835, b.getY(), 0.01f);
			frames(60);
			assertNull(b.getStage());
			assertEquals(shaders, shaders(ws));

			// Each of the Shotgun's rays strays from the aim alone, within its accuracy of 40.
			p.gun = new Shotgun(p);
			// A fixed seed makes the spread the same on every run.
			MathUtils.random.setSeed(2);
			buttons.add(Buttons.LEFT);
			frames(1);
			float min = 360, max = -360;
			for (Actor a : ws.getActors())
				if (a instanceof Bullet) {
					float angle = ((Bullet) a).movement.angleDeg();
					min = Math.min(min, angle);
					max = Math.max(max, angle);
				}
			assertTrue(max - min <= 40);
		});
	}

	@Test
	public void j06RAndAnEmptyClipReloadFromTheReserve() throws Throwable {
		onRender(() -> {
			Weapon gun = world().workspace.player1.gun;
			// Pressing R with 5 in the clip leaves 5 for eight frames; the ninth fills it to 12,
			// taking 7 from a reserve of 120 and leaving 113.
			gun.currentClip = 5;
			keys.add(Keys.R);
			frames(1);
			keys.clear();
			frames(7);
			assertEquals(5, gun.currentClip);
			frames(1);
			assertEquals(12, gun.currentClip);
			assertEquals(113, gun.ammo);
			frames(19);
			// Firing on an empty clip starts the same reload, so nine frames later the clip is
			// full and the reserve is down by 12 to 101.
			gun.currentClip = 0;
			buttons.add(Buttons.LEFT);
			frames(1);
			buttons.clear();
			frames(8);
			assertEquals(12, gun.currentClip);
			assertEquals(101, gun.ammo);

			// A short reserve loads what it has, and those rounds fire.
			gun.currentClip = 5;
			gun.ammo = 3;
			keys.add(Keys.R);
			frames(9);
			keys.clear();
			// Three rounds move from the reserve, 5 + 3 = 8, and the reserve stops at 0.
			assertEquals(8, gun.currentClip);
			assertEquals(0, gun.ammo);
			frames(19);
			buttons.add(Buttons.LEFT);
			frames(1);
			assertEquals(7, gun.currentClip);
		});
	}

	@Test
	public void j07RoundsQueueZombiesAndReleaseThemFromFarSpawners() throws Throwable {
		onRender(() -> {
			Game_ g = play();
			// Round 1 queues 7 zombies.
			assertEquals(1, g.Round);
			assertEquals(7, g.ZombiesToSpawn);
			// Spawners queue only between 350 and 0.7 of the game radius from the player, who stands
			// at the map's start from the 31st frame.
			frames(33);
			// Two frames after the player reaches the start, all 7 have moved from those to spawn
			// to those alive.
			assertEquals(0, g.ZombiesToSpawn);
			assertEquals(7, g.ZombiesAlive);
			Player p = g.workspace.player1;
			// Standing on the spawner at 300, 600, the player sees no bot released within 110
			// frames; back at the start, one appears within 68.
			p.setPosition(300, 600);
			frames(110);
			assertEquals(0, count(g.workspace.getActors(), Bot.class));
			p.setPosition(800, 550);
			frames(68);
			assertEquals(1, count(g.workspace.getActors(), Bot.class));

			quiet(g);
			for (Actor a : g.workspace.getActors())
				if (a instanceof Bot)
					((Bot) a).setHealth(0);
			frames(1);
			// With the alive count forced to 0, the next round begins on the 250th frame and
			// queues 11.
			g.ZombiesAlive = 0;
			frames(249);
			assertEquals(1, g.Round);
			frames(1);
			assertEquals(2, g.Round);
			assertEquals(11, g.ZombiesToSpawn);
			// A map with a single spawner queues them all too.
			g.spawners.truncate(1);
			// The single remaining spawner, moved to 300, 600, is 500 from the player at 800, 550.
			g.spawners.first().setPosition(300, 600);
			frames(11);
			assertEquals(0, g.ZombiesToSpawn);
		});
	}

	@Test
	public void j08BotsChaseAttackDieAndAreQueuedAgainWhenStuck() throws Throwable {
		onRender(() -> {
			Game_ g = world();
			quiet(g);
			Player p = g.workspace.player1;
			Workspace ws = g.workspace;
			int shaders = shaders(ws);
			Zombie z = zombie(ws, 1100, 550, 60);
			// The kamikaze's 70.4 box is centred on the player's position.
			Kamikaze k = new Kamikaze(p.getX() - 35.2f, p.getY() - 35.2f, 70.4f, 70.4f, 68, ws, PLAYER, 5, 0.8f);
			ws.addActor(k);
			Zombie far = zombie(ws, 3000, 3000, 60);
			// The far zombie's timeout starts at 998, so it runs out within the next three frames.
			far.timeOut.current = 998;
			int alive = g.ZombiesAlive, toSpawn = g.ZombiesToSpawn;
			frames(1);
			assertTrue(z.getX() < 1100);
			assertNull(k.getStage());
			// Within one frame the kamikaze goes off and leaves the stage, costing the player
			// about 32 health, and counts as a kill that starts a streak of 1.
			assertEquals(100 - 32, p.getHealth(), 1);
			assertEquals(alive - 1, g.ZombiesAlive);
			assertEquals(1, g.killStreak);
			frames(2);
			assertNull(far.getStage());
			// Back among those to spawn, as no spawner is in range to queue it.
			assertEquals(alive - 2, g.ZombiesAlive);
			assertEquals(toSpawn + 1, g.ZombiesToSpawn);
			z.setHealth(0);
			frames(70);
			// Seventy frames after the last zombie dies, the shader count is back at the baseline.
			assertEquals(shaders, shaders(ws));
		});
	}

	@Test
	public void j09HealthComesBackTheWorldTurnsRedAndTheStreakEnds() throws Throwable {
		onRender(() -> {
			Game_ g = world();
			quiet(g);
			Player p = g.workspace.player1;
			p.setHealth(50);
			// From 50 health, 40 frames bring back 2; from 99.5 health, it stops at 100.
			frames(40);
			assertEquals(52, p.getHealth(), 0);
			// The same world pixel is read hurt and well: red stays equal while green drops below
			// 60 percent, a red tint at low health.
			int[] hurt = pixel(1000, 350);
			p.setHealth(99.5f);
			frames(40);
			assertEquals(100, p.getHealth(), 0);
			int[] well = pixel(1000, 350);
			assertEquals(well[0], hurt[0]);
			assertTrue(hurt[1] < well[1] * 0.6f);

			// A zombie with 0 health dies on the first frame; its streak of 1 lasts through 229
			// frames and ends on the 230th.
			zombie(g.workspace, 1100, 550, 0);
			frames(1);
			assertEquals(1, g.killStreak);
			frames(228);
			assertEquals(1, g.killStreak);
			frames(1);
			assertEquals(0, g.killStreak);
		});
	}

	@Test
	public void j10GBuysTheNearWeaponWithEnoughPoints() throws Throwable {
		onRender(() -> {
			Game_ g = world();
			Player p = g.workspace.player1;
			// This spot makes the SMG point at 1000, 600 the nearest effector; G with 500 points
			// buys it for 400, leaves 100, and the new gun becomes a child of the player.
			p.setPosition(900, 560);
			frames(1);
			assertEquals("Press action key to purchase SMG, 400.0pts", p.nearest.getLabel());
			g.points = 500;
			keys.add(Keys.G);
			frames(1);
			assertEquals(SMG.class, p.gun.getClass());
			assertSame(p, p.gun.getParent());
			assertEquals(100, g.points);
		});
	}

	@Test
	public void j11GClearsTheGateWithEnoughPoints() throws Throwable {
		onRender(() -> {
			Game_ g = world();
			Player p = g.workspace.player1;
			// Near the gate at 800, 850, G with 21 points pays its 20, removes the gate from both
			// the stage and the effectors, and leaves 1.
			p.setPosition(765, 715);
			frames(1);
			GateEffector gate = (GateEffector) p.nearest;
			g.points = 21;
			keys.add(Keys.G);
			frames(1);
			assertNull(gate.getStage());
			assertFalse(g.Effectors.contains(gate, true));
			assertEquals(1, g.points);
		});
	}

	@Test
	public void j12CountdownShowsFiveImagesInTurnThenGoes() throws Throwable {
		onRender(() -> {
			Game_ g = world();
			quiet(g);
			Countdown c = null;
			for (Actor a : g.ui.getActors())
				c = a instanceof Countdown ? (Countdown) a : c;
			List<Integer> changes = new ArrayList<>();
			int index = c.index;
			// f starts at 32 because world() has already rendered 31 frames; every frame where the
			// image index changes or the countdown leaves is recorded, with a cap of 1000.
			for (int f = 32; c.getStage() != null && f < 1000; f++) {
				frames(1);
				if (c.index != index || c.getStage() == null)
					changes.add(f);
				index = c.index;
			}
			// Changes come 301 frames in and then 161, 81, 61 and 101 frames apart; the last is
			// the countdown leaving the stage.
			assertEquals(Arrays.asList(301, 301 + 161, 301 + 161 + 81, 301 + 161 + 81 + 61,
					301 + 161 + 81 + 61 + 101), changes);
		});
	}

	@Test
	public void j13DeathShowsTheDeathScreenThenTheTitleAndANewGame() throws Throwable {
		onRender(() -> {
			Game_ g = world();
			quiet(g);
			// Two frames with L held end the game: the load screen is marked ended, the world
			// stage empties, and the frame is drawn in dark red 64, 0, 0.
			keys.add(Keys.L);
			frames(2);
			keys.clear();
			assertTrue(g.ui.ls.ended);
			assertEquals(0, g.workspace.getActors().size);
			assertArrayEquals(new int[] { 64, 0, 0 }, pixel(640, 300));
			// The game screen stays for 350 frames counted from L, and the title returns on the
			// next frame.
			frames(348);
			assertSame(g, game.getScreen());
			frames(1);
			assertTrue(game.getScreen() instanceof Splash);
			Game_ next = pressPlay();
			assertNotSame(g, next);
			frames(1);
			// The next game reuses the same asset manager and starts with a pistol again.
			assertSame(g.manager, next.manager);
			assertEquals(Pistol.class, next.workspace.player1.gun.getClass());
		});
	}

	@Test
	public void j14BannerShowsAfter1500UpdatesAndOpensItsLinkOnce() throws Throwable {
		onRender(() -> {
			Game_ g = world();
			quiet(g);
			// The pointer stays low and the left button stays held throughout, over the banner's
			// area.
			pointerY = 50;
			buttons.add(Buttons.LEFT);
			// The banner waits for 1500 updates: 31 from world() plus 1468 here open nothing, and
			// the next frame opens the link.
			frames(1500 - 31 - 1);
			assertTrue(opened.isEmpty());
			frames(1);
			assertEquals(1, opened.size());
			// While the button is held, the banner is drawn bright at the top and the link does
			// not open again for 24 frames; the 25th opens it a second time.
			frames(24);
			assertTrue(pixel(640, 700)[0] > 150);
			assertEquals(1, opened.size());
			frames(1);
			assertEquals(2, opened.size());
		});
	}

	@Test
	public void j15DebugKeysAndResize() throws Throwable {
		onRender(() -> {
			// O held from the title through 71 frames after Play gives the player an SMG.
			keys.add(Keys.O);
			Game_ g = play();
			frames(71);
			assertEquals(SMG.class, g.workspace.player1.gun.getClass());
			keys.clear();
			frames(2);
			// No pink shows before C; two frames with C held draw the player's bounds in pink.
			assertEquals(0, pink());
			keys.add(Keys.C);
			frames(2);
			assertTrue(pink() > 100);

			// Resizing passes the new size to the viewports of the ui, world and banner stages.
			game.resize(800, 600);
			assertEquals(800, g.ui.getViewport().getScreenWidth());
			assertEquals(600, g.workspace.getViewport().getScreenHeight());
			assertEquals(800, g.ADs.getViewport().getScreenWidth());
		});
	}

	/** Pixels of the frame just drawn in the pink of the player's bounds. */
	static int pink() {
		// Big-endian order makes getInt read R, G, B and A as one int in the layout that rgba8888
		// uses.
		java.nio.ByteBuffer b = BufferUtils.newByteBuffer(1280 * 720 * 4).order(java.nio.ByteOrder.BIG_ENDIAN);
		Gdx.gl.glReadPixels(0, 0, 1280, 720, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, b);
		int n = 0, pink = Color.rgba8888(Color.PINK);
		for (int i = 0; i < 1280 * 720 * 4; i += 4)
			n += (b.getInt(i) | 255) == pink ? 1 : 0;
		return n;
	}
}
