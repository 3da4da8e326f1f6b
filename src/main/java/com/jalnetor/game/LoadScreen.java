/*
 * Overlay image that draws the load screen and progress bar while shown. After end(), it draws the
 * death screen each frame until a 350-tick counter finishes, then switches the game to a new
 * Splash screen.
 */
package com.jalnetor.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class LoadScreen extends Image {

	private boolean show = false;
	private Game_ game;
	private int timer = 0;
	public boolean ended = false;
	
	LoadScreen(Game_ g) {
	
		this.game = g;
	
	}

	public void draw(Batch batch, float parentAlpha) {
		
		if (show) {
		
			batch.draw(Textures_.loadScreen, 0, 0, 1280, 720);
			/* Loading progress bar */
			batch.draw(Textures_.bar, 0, 10, 1280 * game.manager.getProgress() +150, 20);
			
		}

		if (ended)
		{
			// The counter advances once per drawn frame, so the death screen lasts as long as 350
			// updates of the counter take; end() must run first to create it.
			endTime.update();
			batch.draw((Texture)game.manager.get("DeathScreen.png"),0,0);
			if (endTime.finished)
				game.game.setScreen(new Splash(game.game));
			
		}
		
		timer++;
		
	}

	public void show() {
		show = true;
	}

	public void hide() {
		show = false;
	}
	
	private Counter endTime;
	public void end() {
		ended = true;
		endTime = new Counter(350,false);
		
	}

}
