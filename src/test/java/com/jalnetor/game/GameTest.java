package com.jalnetor.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.BufferUtils;
import org.junit.Before;
import org.junit.BeforeClass;

import Entitys.Zombie;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/**
 * One real LWJGL3 window for the whole run. Test bodies run on its render thread and drive the game
 * frame by frame; the keys, buttons and pointer that the code polls, and the links it opens, are
 * set and read by the tests instead of a person and a browser.
 */
public abstract class GameTest {
	interface Body {
		void run() throws Exception;
	}

	/** What the bots that a test makes go after, as the spawners give it. */
	static final ObjectId[] PLAYER = { ObjectId.Player };
	static Lwjgl3Application app;
	static AssetManager loaded;
	static final Set<Integer> keys = new HashSet<>(), buttons = new HashSet<>();
	static int pointerX, pointerY;
	static final List<String> opened = new ArrayList<>();
	static InputProcessor processor;
	static final Input input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class[] { Input.class },
			(proxy, m, a) -> {
				switch (m.getName()) {
				case "isKeyPressed": return keys.contains(a[0]);
				case "isButtonPressed": return buttons.contains(a[0]);
				case "getX": return pointerX;
				case "getY": return pointerY;
				case "setInputProcessor": processor = (InputProcessor) a[0]; return null;
				case "getInputProcessor": return processor;
				}
				Class<?> r = m.getReturnType();
				return r == boolean.class ? false : r == int.class ? 0 : r == float.class ? 0f : r == long.class ? 0L : null;
			});
	static final Net net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class[] { Net.class },
			(proxy, m, a) -> m.getName().equals("openURI") ? opened.add((String) a[0]) : null);

	JalneTorGame game;

	@BeforeClass
	public static void openWindow() throws InterruptedException {
		if (app != null)
			return;
		CountDownLatch ready = new CountDownLatch(1);
		Thread loop = new Thread(() -> {
			Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
			config.setWindowedMode(1280, 720);
			config.setForegroundFPS(60);
			new Lwjgl3Application(new ApplicationAdapter() {
				@Override
				public void create() {
					ready.countDown();
				}
			}, config);
		});
		loop.setDaemon(true);
		loop.start();
		assertTrue("no window", ready.await(60, TimeUnit.SECONDS));
		app = (Lwjgl3Application) Gdx.app;
	}

	@Before
	public void resetInput() {
		keys.clear();
		buttons.clear();
		opened.clear();
		pointerX = 640;
		pointerY = 360;
	}

	/** Runs the body on the render thread and waits for it. */
	static void onRender(Body body) throws Throwable {
		CompletableFuture<Void> done = new CompletableFuture<>();
		app.postRunnable(() -> {
			Gdx.input = input;
			Gdx.net = net;
			try {
				body.run();
				done.complete(null);
			} catch (Throwable e) {
				done.completeExceptionally(e);
			}
		});
		try {
			done.get(10, TimeUnit.MINUTES);
		} catch (ExecutionException e) {
			throw e.getCause();
		}
	}

	/** The program as the launcher starts it, with the assets of an earlier game if there was one. */
	void start() {
		game = new JalneTorGame();
		game.manager = loaded;
		game.create();
	}

	/** Presses the title screen's Play button and returns the new game. */
	Game_ pressPlay() {
		pointerX = 640;
		pointerY = 480;
		buttons.add(Input.Buttons.LEFT);
		frames(1);
		buttons.clear();
		pointerY = 360;
		return (Game_) game.getScreen();
	}

	/** Renders until every queued asset is loaded. */
	void load(Game_ g) {
		for (int i = 0; i < 10000 && !g.manager.update(); i++)
			frames(1);
		frames(1);
		loaded = g.manager;
	}

	/** A new game on the loaded assets, as Play starts the second game. */
	Game_ play() {
		if (loaded == null) {
			start();
			load(pressPlay());
		}
		start();
		return pressPlay();
	}

	/** A new game past loading, with the player standing at the map's start. */
	Game_ world() {
		Game_ g = play();
		frames(31);
		return g;
	}

	/** Moves the spawners out of the game radius, so no zombie walks in. */
	static void quiet(Game_ g) {
		for (Spawner s : g.spawners)
			s.setPosition(-5000, -5000);
	}

	/** Adds a 110x110 Zombie of the given health that goes after the player, as a spawner makes it. */
	static Zombie zombie(Workspace ws, float x, float y, float health) {
		Zombie z = new Zombie(x, y, 70, 70, health, ws, PLAYER, 5, 0.8f);
		ws.addActor(z);
		return z;
	}

	/** Shader programs beyond the one each bot holds: a bullet, bot or blood gone from the stage holds none. */
	static int shaders(Workspace ws) {
		return ShaderProgram.getNumManagedShaderPrograms() - count(ws.getActors(), Bot.class);
	}

	void frames(int n) {
		for (int i = 0; i < n; i++)
			game.render();
	}

	static int count(Iterable<Actor> actors, Class<?> type) {
		int n = 0;
		for (Actor a : actors)
			n += type.isInstance(a) ? 1 : 0;
		return n;
	}

	/** The RGB of a pixel of the frame just drawn, counted from the bottom left. */
	static int[] pixel(int x, int y) {
		ByteBuffer b = BufferUtils.newByteBuffer(4);
		Gdx.gl.glReadPixels(x, y, 1, 1, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, b);
		return new int[] { b.get(0) & 255, b.get(1) & 255, b.get(2) & 255 };
	}
}
