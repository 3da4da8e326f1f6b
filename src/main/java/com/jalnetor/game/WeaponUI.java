/*
 * Draws the weapon HUD at x 1050: a background texture, the current gun's view image and a
 * clip/reserve count. player.gun is read on every draw, so a bought weapon shows without extra
 * wiring. The player is captured at construction from workspace.player1, so the workspace must
 * create its player first.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Group;

public class WeaponUI extends Group {
    Game_ game;
    Workspace workspace;
    Overlay overlay;
    private Texture tex;
    private Player player;
    FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fontUsing.ttf"));
    FreeTypeFontGenerator.FreeTypeFontParameter param;
    BitmapFont font;
    WeaponUI(Game_ g) {
        this.game=g;
        this.workspace=game.workspace;
        this.overlay=game.ui;
        this.tex=game.manager.get("GunBG.png");
        this.player=workspace.player1;
        param = new FreeTypeFontGenerator.FreeTypeFontParameter();
        param.size=40;
        font = generator.generateFont(param);
        // The generator is disposed once the 40-point font exists; the font stays usable.
        generator.dispose();
        font.setColor(Color.WHITE);
        this.setX(1050f);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(tex,this.getX(),0f,tex.getWidth()+50,tex.getHeight());
        batch.draw(player.gun.view,this.getX()+15,2,tex.getWidth()-50,tex.getHeight()-8);
        // Shows the clip, then the reserve, such as "9/0" after a short reload.
        font.draw(batch,player.gun.currentClip+"/"+player.gun.ammo,this.getX()+tex.getWidth()-40,50);
        super.draw(batch, parentAlpha);
    }
}
