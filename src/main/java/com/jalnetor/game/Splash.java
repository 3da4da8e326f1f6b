/*
 * Shows the title screen: a 1280×720 stretched stage holding a full-stage background image and a
 * Button handed this screen. Play() drops the stage reference and switches the game to a new Game_
 * screen.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class Splash implements Screen {
    JalneTorGame game;
    Stage stage;
    private class bg extends Actor {
        private Texture tex;
        public bg() {
            tex=new Texture(Gdx.files.internal("splash.png"));
        }
        @Override
        public void draw(Batch batch, float parentAlpha) {
            // Drawn at the stage's world size, so the image fills the 1280×720 view at any window
            // size.
            batch.draw(tex,0,0,stage.getWidth(),stage.getHeight());
        }

        @Override
        public void act(float delta) {
            super.act(delta);
        }
    }
    public Splash(JalneTorGame jalneTorGame) {
        this.game=jalneTorGame;
        stage=new Stage(new StretchViewport(1280,720));
        // Input is routed to this stage in the constructor rather than in show(), so the button
        // responds as soon as the screen exists.
        Gdx.input.setInputProcessor(stage);
        stage.addActor(new bg());
        stage.addActor(new Button(200,stage,"Play",this));
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();

    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera on the 1280×720 world after every resize.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        stage.dispose();
    }
    public void Play() {
        stage=null;
        game.setScreen(new Game_(game));
    }
}
