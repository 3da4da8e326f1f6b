/*
 * A menu button with a texture and a size-55 FreeType label that polls the mouse inside draw
 * rather than through scene2d listeners. When the cursor enters its rectangle it slides 80 units
 * right, turns the text yellow and spawns a Blood effect at the cursor. When the cursor leaves it
 * slides back and the text returns to white. Pressing the left button inside sets Clicked, slides
 * it back and calls splash.Play().
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import callaVan.Blood;

public class Button extends Image {

	Stage stage;
	ShapeRenderer shape;
	String text;
	/**
	 * Each button creates its own generator, and the constructor disposes it right after
	 * generating the font, so it is not usable afterwards.
	 */
	FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fontUsing.ttf"));
	FreeTypeFontGenerator.FreeTypeFontParameter param;
	BitmapFont font;

	Rectangle bounds;

	Color color = Color.WHITE;

	Splash splash;

	boolean Clicked = false, mouseEntered = false;

	private Texture tex;

	Button(int y, Stage stage, String txt, Splash s) {
		splash = s;
		param = new FreeTypeFontGenerator.FreeTypeFontParameter();
		param.size = 55;
		shape = new ShapeRenderer();
		font = generator.generateFont(param);
		generator.dispose();
		text = txt;
		this.stage = stage;
		// The button sits at 30% of the stage width and is 40% of the width wide and 80 tall.
		// bounds is a separate rectangle that keeps the starting position, so hover detection does
		// not follow the slide.
		setBounds(stage.getWidth() * 0.3f, y, stage.getWidth() / 5f * 2, 80);
		bounds = new Rectangle(stage.getWidth() * 0.3f, y, stage.getWidth() / 5f * 2, 80);
		this.setTouchable(Touchable.enabled);
		tex = new Texture(Gdx.files.internal("button.png"));
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	private void mouseEnter() {
		MoveByAction mba = new MoveByAction();
		mba.setAmountX(80);
		mba.setDuration(0.3f);
		addAction(mba);
		color = Color.YELLOW;
		Vector2 mpos = stage.screenToStageCoordinates(new Vector2(Gdx.input.getX(), Gdx.input.getY()));
		stage.addActor(new Blood(mpos.x, mpos.y));
	}

	private void mouseLeave() {
		MoveByAction mba = new MoveByAction();
		mba.setAmountX(-80);
		mba.setDuration(0.2f);
		addAction(mba);
		color = Color.WHITE;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The batch is ended for the ShapeRenderer pass and restarted before the texture and text
		// are drawn, so it is active again on return.
		batch.end();
		Vector2 mpos = stage.screenToStageCoordinates(new Vector2(Gdx.input.getX(), Gdx.input.getY()));
		if (bounds.contains(mpos)) {
			// The mouseEntered flag makes mouseEnter and mouseLeave run once per crossing instead
			// of every frame.
			if (!mouseEntered) {
				mouseEntered = true;
				mouseEnter();
			}
			// This is checked on every draw while the cursor is inside, so holding the button
			// repeats these calls each frame.
			if (Gdx.input.isButtonPressed(0)) {
				Clicked = true;
				mouseLeave();
				splash.Play();
			}
		} else {
			if (mouseEntered) {
				mouseEntered = false;
				mouseLeave();
			}
		}
		shape.setProjectionMatrix(batch.getProjectionMatrix());
		Gdx.gl.glEnable(GL20.GL_BLEND);
		shape.begin(ShapeRenderer.ShapeType.Filled);

		shape.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
		batch.begin();
		batch.draw(tex, getX(), getY(), getWidth(), getHeight());
		font.setColor(color);
		// The text starts 0.4 of the width in (1/3 × 1.2), with its baseline 60 above the button's
		// bottom.
		font.draw(batch, text, getX() + (getWidth() / 3f) * 1.2f, getY() + 60);
	}

}
