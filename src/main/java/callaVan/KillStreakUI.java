/*
 * Overlay group that draws its children, then the kill-streak texture at the screen origin with
 * the game's current kill streak as text over it. The font is generated once at size 30, and its
 * generator is then disposed.
 */
package callaVan;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.jalnetor.game.Game_;
import com.jalnetor.game.Overlay;

public class KillStreakUI extends Group {

	Game_ game;
	Overlay overlay;
	private Texture tex;
	
	FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fontUsing.ttf"));
	FreeTypeFontGenerator.FreeTypeFontParameter param;
	BitmapFont font;

	public KillStreakUI(Game_ g) {
		game = g;
		overlay = game.ui;
		tex = game.manager.get("Killstreak.png");

		param = new FreeTypeFontGenerator.FreeTypeFontParameter();
		
		param.size = 30;
		font = generator.generateFont(param);
		generator.dispose();
		font.setColor(Color.LIGHT_GRAY);
		
	}

	@Override
	public void act(float delta) {

		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float alpha) {

		super.draw(batch, alpha);
		// Drawn after the children, so the texture and number appear on top of them.
		batch.draw(tex, 0, 0);
		
		font.draw(batch, game.killStreak + "", 1160, 610);
	}

}
