/*
 * Models a gun drawn as a child of its holder. act advances two frame counters: counter is the
 * fire cooldown (0 means ready, counts up to ROF) and relCounter is the reload timer (0 means
 * idle, completes at reload). Fire() spends a round and creates rays bullets with random spread,
 * or starts a reload when the clip is empty. Both textures come from the loaded GunAtlas.atlas as
 * "Top"+name and "View"+name, so the asset manager must hold that atlas before any weapon is
 * built.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import callaVan.Blood;

public class Weapon extends Image {
    public TextureRegion top;
    public TextureRegion view;
    public float ROF;
    public int  accuracy;
    public float damage;
    public int  reload;
    public float weight;
    public String name;
    public  int clipSize;
    public int currentClip;
    public int ammo;
    private int counter;
    public int rays;
    public Entity player;
    public Workspace workspace;
    private int relCounter;
    public Weapon(String name,float rof, int acc, float dmg,int rel,float weight,int clipsize,int rays, Entity player) {
        this.ROF=rof;
        this.accuracy=acc;
        this.damage=dmg;
        this.reload=rel;
        this.weight=weight;
        this.player=player;
        this.clipSize=clipsize;
        // The reserve starts at ten clips' worth, on top of a full clip.
        this.ammo=clipSize*10;
        this.name=name;
        this.rays=rays;
        this.currentClip=clipSize;
        this.workspace=player.workspace;
        this.counter=0;
        this.relCounter =0;
        top= ((TextureAtlas) workspace.game.manager.get("GunAtlas.atlas")).findRegion("Top"+name);
        view= ((TextureAtlas) workspace.game.manager.get("GunAtlas.atlas")).findRegion("View"+name);
        // Half the region's size, centred across the holder and 20 units below its top edge.
        this.setBounds(player.getWidth()/2-(top.getRegionWidth()/4),player.getHeight()-20,top.getRegionWidth()/2,top.getRegionHeight()/2);

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(top,this.getX(),this.getY(),this.getWidth(),this.getHeight());
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        if (this.counter!=0) {
            this.counter++;
            if (this.counter>=this.ROF) {
                this.counter=0;
            }
        }
        // R is ignored while a reload is already counting. On a full clip, the reload changes
        // nothing, because clipSize - currentClip is 0.
        if (Gdx.input.isKeyPressed(Input.Keys.R)&&relCounter==0) {
            relCounter++;
        }
        if (relCounter!=0) {
            relCounter++;
            if (this.relCounter ==  this.reload) {
                relCounter =0;
                // Setting counter to 1 runs a full cooldown after the reload before the next shot.
                counter=1;
                // Example: with clip 12, current 4 and ammo 5, ammo becomes -3, so the clip loads
                // 9 and ammo drops to 0.
                ammo=ammo-(clipSize-currentClip);
                currentClip=clipSize;
                // A short reserve loads the rounds it has left.
                if (ammo<0) {
                    currentClip=clipSize+ammo;
                    ammo=0;
                }
            }
        }
        super.act(delta);
    }
    /**
     * Fires only when the cooldown is ready and rounds are left in the clip or the reserve. With an
     * empty clip it starts a reload instead of firing.
     */
    public void Fire(Vector2 dir) {
        if (counter==0 && (currentClip>0 || ammo>0)) {
            if (currentClip!=0) {
                counter = counter + 1;
                currentClip=currentClip-1;
                for (int i=0;i<this.rays;i++) {
                    Vector2 Direction=dir.cpy();
                    // Integer spread: accuracy 10 gives an offset from -5 to 5 degrees.
                    int offset = MathUtils.random(this.accuracy) - this.accuracy / 2;
                    // The sound is played once per ray, so a multi-ray weapon plays it several
                    // times per shot.
                    Sound f=workspace.game.manager.get("Fire.mp3");
                    f.play(0.5f,1.5f,0);
                    Direction.setAngle(new Vector2(0, 1).angle(dir) + 90 + offset);
                    // The muzzle is a fixed local point near the top of the gun image, converted
                    // to stage coordinates so bullets start in world space.
                    Vector2 xy = this.localToStageCoordinates(new Vector2(this.getWidth() / 3 + 3, this.getHeight()));
                    workspace.addActor(new Bullet(Direction.x, Direction.y, xy.x, xy.y, this.player, this.damage));
                    workspace.addActor(new Blood(xy.x, xy.y, Color.YELLOW,5,3));

                }
            }
            else {
                if (this.relCounter ==0) {
                    this.relCounter++;
                }
            }
        }
    }
}
