/*
 * UI stage on a stretched 1280x720 view that shows the load screen while assets load. Once
 * progress reaches 0.99, it hides the load screen and adds the HUD, weapon, health, kill-streak
 * and countdown actors, plus a touchpad for player1, all only once. End clears the world and
 * replaces the load screen with one in its death-screen state. Game_ checks that state to switch
 * the clear colour to white.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import callaVan.Countdown;
import callaVan.HealthUI;
import callaVan.KillStreakUI;

public class Overlay extends Stage{

	public Game_ game;
	public LoadScreen ls;
	
	
	private class HUD extends Actor{
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			batch.draw((Texture)game.manager.get("HUD.png"),0,0);
			
		}
		
	}
	
	private boolean loadedUI = false;
	public Touchpad touchpad;
	public Overlay(Game_ game) {
	
		super(new StretchViewport(1280, 720));
		this.game = game;
		ls = new LoadScreen(game);
		this.addActor(ls);	
			
	}
	
	public void act(float delta) {
		// Game_ calls the no-argument Stage.act, which passes a delta capped at 1/30 s into this
		// override.
		if (game.manager.getProgress() < .99f)
		{
			
			ls.show();
			
		}
		
		else {
			
			ls.hide();
			// The flag keeps the HUD, touchpad and input processor from being added again on later
			// frames.
			if (!loadedUI)
			{
				loadedUI = true;
				this.addActor(new HUD());
				this.addActor(new WeaponUI(game));
				this.addActor(new HealthUI(game));
				this.addActor(new KillStreakUI(game));
				this.addActor(new Countdown(game));
	
				
				Touchpad.TouchpadStyle style = new Touchpad.TouchpadStyle();
				Drawable touchKnob = new TextureRegionDrawable(new TextureRegion((Texture)game.manager.get("playerStick.png")));
				style.background = touchKnob;
				touchpad = new Touchpad(20, style);
				touchpad.setBounds(0, 0, 200, 200);
				this.addActor(touchpad);
				// The player needs this touchpad for on-screen movement, so player1 must already
				// exist when loading finishes.
				game.workspace.player1.onScreenController = touchpad;
				
				// From here on, only this stage receives input, which includes the touchpad.
				Gdx.input.setInputProcessor(this);

			}
			
		}
		super.act(delta);
		
	}
	
	public void End() {
		
		// Returns early so repeated calls do not restart the death-screen timer or clear the world
		// again.
		if (ls.ended) return;
		
		game.workspace.clear();
		ls.remove();
		ls = new LoadScreen(game);
		this.addActor(ls);
		ls.end();
		
		
	}
	
}
