/*
 * Loads the loading-screen and button textures into static fields; every construction loads new
 * Texture objects and replaces the previous ones.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class Textures_ {
    public static Texture loadScreen;
    public static Texture bar;
    Textures_() {
        loadTextures();
    }
    public void loadTextures() {
        loadScreen=new Texture(Gdx.files.internal("loading.png"));
        bar=new Texture(Gdx.files.internal("button.png"));
    }
}
