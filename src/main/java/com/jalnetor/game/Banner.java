/*
 * An actor that draws a 900x120 banner image across the top strip of the stage once a 1500-tick
 * Counter finishes. Clicking that strip opens a web page and restarts the timer.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Banner extends Actor {
	// UUUgly but it works...
	Counter timer;

	Game_ game;

	public Banner(Game_ game) {
		this.game = game;
		timer = new Counter(1500, false);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Nothing is drawn until the first counter finishes, but the 25-tick counter started by a
		// click keeps the banner visible while it runs.
		if (!timer.finished && timer.end != 25) {
			return;
		}
		batch.draw(game.manager.<Texture>get("Banner.jpg"), 225, getStage().getHeight() - 120, 900, 120);

	}

	@Override
	public void act(float delta) {
		super.act(delta);
		timer.update();
		if (!timer.finished) {
			return;
		}
		Vector2 worldMpos = getStage().screenToStageCoordinates(new Vector2(Gdx.input.getX(), Gdx.input.getY()));
		if (worldMpos.y > getStage().getHeight() - 120) {
			if (Gdx.input.isButtonPressed(0)) {
				Gdx.net.openURI(
						"https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=YOUR_BUTTON_ID");
				// act returns early until this short counter finishes, so a held button opens the
				// page at most once every 25 ticks.
				timer = new Counter(25, false);
			}

		}
	}

}
