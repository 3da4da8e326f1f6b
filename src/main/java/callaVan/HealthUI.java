/*
 * Draws the heads-up display: a health bar with numeric health, the round number, the point total
 * and the label of the player's nearest object. Bars are drawn with a ShapeRenderer between ending
 * and restarting the batch, then text is drawn through the batch. All values are read from the
 * game and workspace on every draw.
 */
package callaVan;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalnetor.game.Game_;
import com.jalnetor.game.Overlay;
import com.jalnetor.game.Player;
import com.jalnetor.game.Workspace;

public class HealthUI extends Actor{

	Game_ game;
	Workspace workspace;
	Overlay overlay;
	private Player player;

	FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fontUsing.ttf"));
	FreeTypeFontGenerator.FreeTypeFontParameter param;
	BitmapFont font;
	private ShapeRenderer shape;

	public HealthUI(Game_ g){
		game = g;
		workspace = g.workspace;
		overlay = g.ui;
		player = workspace.player1;

		param = new FreeTypeFontGenerator.FreeTypeFontParameter();

		param.size = 36;
		font = generator.generateFont(param);
		// The generator is only needed to build this one font, so it is released right after.
		generator.dispose();
		font.setColor(Color.WHITE);

		shape = new ShapeRenderer();
		this.setX(20);
		this.setY(640);
	}

	@Override
	public void act(float delta){
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float alpha){
		batch.end();
		shape.setProjectionMatrix(batch.getProjectionMatrix());
		Gdx.gl.glEnable(GL20.GL_BLEND);
		shape.begin(ShapeRenderer.ShapeType.Filled);
		shape.setColor(Color.DARK_GRAY);
		shape.rect(this.getX(), this.getY() - 2, 339, 62);
		shape.setColor(Color.FIREBRICK);
		shape.rect(this.getX() + 10, this.getY() + 2, 320, 54);
		shape.setColor(Color.FOREST);
		// The green width scales 320 pixels by health out of 100. For example, 50 health fills 160
		// pixels over the red background.
		shape.rect(this.getX() + 10, this.getY() + 2, 320 *(workspace.player1.getHealth()/100), 54);
		shape.end();
		batch.begin();

		font.setColor(Color.WHITE);
		font.draw(batch, "Health " + Math.round(workspace.player1.getHealth()) + "/100", this.getX() + 20, this.getY() + 45);

		font.setColor(Color.RED);

		// The round number stays red while RoundTimer.current is 0 and turns translucent gold
		// otherwise.
		if(game.RoundTimer.current != 0)
			font.setColor(new Color(1, 0.8235294f, 0, 0.6f));

		font.draw(batch,game.Round + "",1180, 690);
		font.setColor(Color.ORANGE);

		font.draw(batch, "Points: " + game.points, 10, 300);
		font.setColor(Color.WHITE);

		if(player.nearest != null){
			font.draw(batch, player.nearest.getLabel() + ""  , 310, 50);
		}

		super.draw(batch, alpha);
	}

}
