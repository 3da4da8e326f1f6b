/*
 * Holds the game world as a 1280×720 stretched stage. assetLoaded() builds the map, blood stains,
 * player, floating text and health tint, and their add order sets draw order. act eases the camera
 * toward a point 150 units above the player and calls ui.End() once the player dies. act reads
 * player1, so assetLoaded() must run before the stage is acted.
 */
package com.jalnetor.game;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import callaVan.Stains;

public class Workspace extends Stage {
    public Game_ game;
    public Game_Map currentMap;
    public Player player1;
    public TextOverlay worldText;
    public Stains blood;
    private class HealthHud extends Actor{
        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            // Moving to index 0 puts this actor first in draw order on later frames, so its batch
            // tint applies to everything drawn after it.
            this.setZIndex(0);
           float  ratio=player1.health/player1.getMaxHealth();
           // The batch colour set here tints all later draws on this batch, shading the world by
           // the player's health ratio.
           batch.setColor(new Color(1/ratio,ratio,ratio,1));
        }
    }
    public Workspace(Game_ game) {
        super(new StretchViewport(1280,720));
        this.game=game;
    }
    public void assetLoaded() {
            currentMap=new Game_Map("Map2",this);
            currentMap.graphMap();
            this.addActor(currentMap);
            blood=new Stains(this);
            worldText=new TextOverlay();
            player1=new Player(currentMap.GetPlayerCoords().x,currentMap.GetPlayerCoords().y,70,70,ObjectId.Player,this);
            this.addActor(blood);
            this.addActor(player1);
            this.addActor(worldText);
            this.addActor(new HealthHud());
    }

    @Override
    public void act(float delta) {
        Camera cam=getCamera();
        // Each frame covers 20% of the remaining gap. A 100-unit gap moves the camera 20 units.
        cam.translate((player1.getX()-cam.position.x)*0.2f,(player1.getY()+150-cam.position.y)*0.2f,0);
        if (player1.alive==false) {
            game.ui.End();
        }
        super.act(delta);
    }
}
