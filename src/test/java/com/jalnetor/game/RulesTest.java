/*
 * Checks the rules behind the jobs one at a time; most tests start from world(), so the player
 * stands at 800, 550 past loading, and call quiet so that only the bots a test adds are on the
 * move.
 */
package com.jalnetor.game;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;

import Entitys.Kamikaze;
import Entitys.Zombie;
import Weapons.Pistol;

/** The rules, branches and limits that the jobs rest on. */
public class RulesTest extends GameTest {
	@Test
	public void diagonalMovesAreScaledToTheSameSpeed() throws Throwable {
		onRender(() -> {
			Player p = world().workspace.player1;
			keys.add(Keys.W);
			keys.add(Keys.D);
			frames(2);
			// W and D together move each axis 8 / √2, about 5.66, so a diagonal step has the same
			// length 8 as a straight one.
			float step = (float) (8 / Math.sqrt(2));
			assertEquals(800 + step, p.getX(), 0.01f);
			assertEquals(550 + step, p.getY(), 0.01f);
		});
	}

	@Test
	public void botsArePushedOutOfWallsAndApart() throws Throwable {
		onRender(() -> {
			Game_ g = world();
			quiet(g);
			Zombie walled = zombie(g.workspace, 500, 760, 60);
			Zombie a = zombie(g.workspace, 1000, 400, 60);
			Zombie b = zombie(g.workspace, 1010, 400, 60);
			// Two bots on one spot, close enough to the player to stand still.
			Zombie c = zombie(g.workspace, 745, 495, 60), d = zombie(g.workspace, 745, 495, 60);
			frames(1);
			// The wall's lowest row is at y 831; the top box starts 96.25 above the bot and is 22 high.
			assertTrue(walled.getY() + 96.25f + 22 < 831 + 3);
			// Centres at least half a 110x110 bot's diagonal apart.
			double apart = 110 * Math.sqrt(2) / 2;
			assertTrue(a.getMagnitude(a.getOffset(b.getX() + 55, b.getY() + 55)) >= apart);
			assertTrue(c.getMagnitude(c.getOffset(d.getX() + 55, d.getY() + 55)) >= apart);
		});
	}

	@Test
	public void zombieAttacksOnlyAgainAfterItsCooldown() throws Throwable {
		onRender(() -> {
			Game_ g = world();
			quiet(g);
			Player p = g.workspace.player1;
			// The zombie is centred on the player: after 41 frames one hit of about 37.5 has
			// landed, with up to 4 back from regeneration, and the 42nd frame lands a second.
			zombie(g.workspace, p.getX() - 55, p.getY() - 55, 60);
			frames(41);
			assertTrue(p.getHealth() > 60 && p.getHealth() < 100 - 37.5f + 4);
			frames(1);
			assertTrue(p.getHealth() < 30);
		});
	}

	@Test
	public void tanksAndKamikazesComeOnlyInLaterRounds() throws Throwable {
		onRender(() -> {
			Game_ g = world();
			Spawner s = g.spawners.get(0);
			// Rounds 1 and 3 each get 60 spawns: every bot appears 20 below the spawner, and
			// kamikazes and tanks of 150 + 20 × round health, 210 in round 3, appear only in round
			// 3.
			for (int round = 1; round <= 3; round += 2) {
				g.Round = round;
				int kamikazes = 0, tanks = 0;
				for (int i = 0; i < 60; i++) {
					s.Spawn();
					Bot bot = (Bot) g.workspace.getActors().peek();
					assertEquals(s.getY() - 20, bot.getY(), 0);
					kamikazes += bot instanceof Kamikaze ? 1 : 0;
					tanks += bot.getHealth() == 150 + 20 * round ? 1 : 0;
				}
				assertEquals(round == 3, kamikazes > 0);
				assertEquals(round == 3, tanks > 0);
			}
		});
	}

	@Test
	public void hitPointsFollowTheStreakAndBulletsSpareTheirSender() throws Throwable {
		onRender(() -> {
			Game_ g = world();
			quiet(g);
			Player p = g.workspace.player1;
			zombie(g.workspace, 1100, 650, 60);
			// With a streak of 4, the hit pays 14 rather than the 7 of j05; the second bullet
			// starts on its own sender and leaves it at 100.
			g.killStreak = 4;
			g.workspace.addActor(new Bullet(0, 1, 1120, 670, p, 35));
			g.workspace.addActor(new Bullet(0, 1, p.getX() + 10, p.getY() + 10, p, 35));
			frames(1);
			assertEquals(14, g.points);
			assertEquals(100, p.getHealth(), 0);
		});
	}

	@Test
	public void fireWaitsForItsCooldownAndNotOverTheTouchpad() throws Throwable {
		onRender(() -> {
			Weapon gun = world().workspace.player1.gun;
			// At 100, 620, with y down from the top, the click is over the touchpad and fires
			// nothing; at the centre it fires, and the next shot comes 19 frames later.
			pointerX = 100;
			pointerY = 620;
			buttons.add(Buttons.LEFT);
			frames(1);
			assertEquals(12, gun.currentClip);
			pointerX = 640;
			pointerY = 360;
			frames(1);
			assertEquals(11, gun.currentClip);
			frames(18);
			assertEquals(11, gun.currentClip);
			frames(1);
			assertEquals(10, gun.currentClip);
		});
	}

	@Test
	public void everyWeaponPointSellsItsOwnGunForMoreThanItsPrice() throws Throwable {
		// Each weapon point refuses at exactly its price and sells at one point more, leaving 1;
		// the pistol is restored so every point starts from the same state.
		onRender(() -> {
			Game_ g = world();
			Player p = g.workspace.player1;
			for (Effector e : g.Effectors) {
				if (!(e instanceof WeaponEffector))
					continue;
				g.points = (int) e.getPrice();
				e.Action(p);
				assertEquals(Pistol.class, p.gun.getClass());
				g.points++;
				e.Action(p);
				assertEquals(1, g.points);
				assertTrue(e.getLabel().contains(p.gun.getClass().getSimpleName() + ","));
				assertNotNull(p.gun.view);
				p.gun = new Pistol(p);
			}
		});
	}

	@Test
	public void gateStaysAtItsPriceAndKeepsThePlayerAway() throws Throwable {
		onRender(() -> {
			Game_ g = world();
			quiet(g);
			Player p = g.workspace.player1;
			// Below the gate with exactly its price of 20, G and W held for 30 frames keep the
			// player at least 50 from the gate, pay nothing and leave the gate in place.
			p.setPosition(765, 700);
			g.points = 20;
			keys.add(Keys.G);
			keys.add(Keys.W);
			for (int i = 0; i < 30; i++) {
				frames(1);
				assertTrue(p.getMagnitude(p.getOffset(800, 850)) >= 50);
			}
			assertTrue(p.nearest instanceof GateEffector);
			assertEquals(20, g.points);
			assertTrue(g.Effectors.contains(p.nearest, true));
			assertNotNull(((Actor) p.nearest).getStage());
		});
	}
}
