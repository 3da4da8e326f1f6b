package com.jalnetor.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;

/**
 * The application. The manager stays null until the first Game_ creates and fills it, and is kept
 * for every later game.
 */
public class JalneTorGame extends Game {
	public AssetManager manager;

	@Override
	public void create() {
		new Textures_();
		setScreen(new Splash(this));
	}
}
