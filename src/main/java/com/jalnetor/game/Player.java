/*
 * Drives the player-controlled actor: each act applies the deltas from the previous frame, then
 * movement() rebuilds them from keyboard or touchpad input, aims at the mouse, fires the gun and
 * eases the rotation. The same act also regenerates health, picks the nearest Effector within 150
 * units and runs a purchase on G behind a cooldown. The constructor adds a sprite child and a
 * weapon child. The weapon is an SMG if O is held at that moment, otherwise a Pistol. State is
 * read from workspace.currentMap, workspace.game.Effectors and workspace.game.ui, and movement
 * stops entirely while onScreenController is null.
 */
package com.jalnetor.game;

import Weapons.Pistol;
import Weapons.SMG;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;

public  class Player extends Entity {
    private ShapeRenderer shape;
    private Texture tex;
    /**
     * Shared by all players; playerId takes the value after incrementing, so the first player
     * built gets 1.
     */
    public  static int playerCount=0;
    public int playerId;
    private boolean enableDrawBounds = false;
    /**
     * Frame count that rises to 30, then becomes 31 after the one-time spawn snap and stays there.
     */
    private int canFit=0;
    private  Counter clock ;
    private Image Sprite;
    private Counter purchaseCounter;
    public Touchpad onScreenController;
    public Effector nearest;
    private float currentAngle;
    Player(float x, float y, float w, float h, ObjectId id, final Workspace ws){
        super(x, y, w, h,100,id,ws);
        shape=new ShapeRenderer();
        calculateBounds();
        playerCount++;
        currentAngle=0;
        playerId=playerCount;
        this.speed=8f;
        tex=new Texture(Gdx.files.internal("player.png"));
        Sprite=new Image() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                // Draws the whole texture at the actor's size, rotated and scaled about its
                // centre, so it turns with the rotation that movement() sets.
                batch.draw(tex,getX(),getY(),getWidth()/2,getHeight()/2,getWidth(),getHeight(),getScaleX(),getScaleY(),getRotation(),0,0,tex.getWidth(),tex.getHeight(),false,false);
                super.draw(batch, parentAlpha);
            }
        };
        clock=new Counter(100,true);
        purchaseCounter=new Counter(100,false);
        addActor(Sprite);
        Sprite.setBounds(0,0,getWidth(),getHeight());
        this.setOriginX(this.getWidth()/2);
        this.setOriginY(this.getHeight()/2);
        // The weapon choice depends only on whether O is held at the instant the player is
        // constructed.
        if (Gdx.input.isKeyPressed(Keys.O))
            gun=new SMG(this);
        else
            gun= new Pistol(this);
        addActor(gun);
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The batch is ended first and restarted before super.draw, because the children draw
        // through it and the ShapeRenderer needs its own pass.
        batch.end();
        shape.setProjectionMatrix(batch.getProjectionMatrix());
        shape.setTransformMatrix(batch.getTransformMatrix());
        shape.begin(ShapeType.Filled);
        shape.setColor(Color.BLUE);
        shape.end();
        if (enableDrawBounds)
            this.drawBounds(shape);
        batch.begin();
        super.draw(batch, parentAlpha);

    }
    @Override
    public void act(float delta) {
        // Moves by the deltas computed in the previous frame's movement() call, so input reaches
        // the position one frame later.
        this.setX(this.getX() + deltaX);
        this.setY(this.getY() + deltaY);
        // after 30 frames, snap once to the map's spawn point and start fitting bounds
        if (this.canFit>=30) {
            this.FitBounds();
            if (canFit==30) {
                this.setPosition(workspace.currentMap.GetPlayerCoords().x, workspace.currentMap.GetPlayerCoords().y);
                canFit++;
            }
        } else {
            canFit++;
        }
        movement();
        if (Gdx.input.isKeyPressed(Keys.L))
            this.health=0;
        clock.update();
        // One point of healing on frames where clock.current is a multiple of 20; the % 300
        // changes nothing, since 300 is itself a multiple of 20.
        if ((this.health != this.maxHealth) && clock.current % 300 % 20 == 0) {
           this.health++;
        }
        this.health = this.health > this.maxHealth ? maxHealth : health;


        // Only effectors strictly closer than 150 qualify. With effectors at 120 and 80, nearest
        // ends as the one at 80; on equal distances the earlier entry is kept.
        float prox=100000;
        nearest=null;
        Effector effector;
        for (int i=0;i<workspace.game.Effectors.size;i++) {
            effector=workspace.game.Effectors.get(i);
            Actor ef= (Actor)effector;
            Vector2 offset=this.getOffset(ef.getX(),ef.getY());
            float mag=this.getMagnitude(offset);
            if  ((mag<prox) && (mag<150)) {
                prox=mag;
                nearest=effector;
            }
        }
        // A purchase can start only while purchaseCounter is 0. Pressing G starts the cooldown
        // even when no effector is near.
        if (Gdx.input.isKeyPressed(Keys.G) && (purchaseCounter.current==0)) {
            purchaseCounter.update();
            if (nearest!=null)
            nearest.Action(this);
        }
        // Once off zero, the counter is advanced every frame and returned to 0 at 100 or more,
        // which reopens purchasing.
        if (purchaseCounter.current!=0) {
            purchaseCounter.update();
            if (purchaseCounter.current>=100)
                purchaseCounter.current=0;
        }
        super.act(delta);
    }

    public void movement() {
            // Clearing the deltas first means released keys stop the player. With no touchpad, the
            // method returns here, before any aiming or firing.
            this.deltaX = 0;
            this.deltaY = 0;
        if (this.onScreenController==null)
            return;
            // Each axis is set by separate ifs, so a later check wins: S over W and A over D when
            // both are held.
            if (Gdx.input.isKeyPressed(Keys.W)||Gdx.input.isKeyPressed(Keys.DPAD_UP)|| this.onScreenController.getKnobPercentY() > 0.1) {
                this.deltaY = this.speed;
            }
            if (Gdx.input.isKeyPressed(Keys.S)|| Gdx.input.isKeyPressed(Keys.DPAD_DOWN) || this.onScreenController.getKnobPercentY() < -0.1) {
                this.deltaY = -this.speed;
            }
            if (Gdx.input.isKeyPressed(Keys.D)|| Gdx.input.isKeyPressed(Keys.DPAD_RIGHT) || this.onScreenController.getKnobPercentX() > 0.1) {
                this.deltaX = this.speed;
            }
            if (Gdx.input.isKeyPressed(Keys.A) || Gdx.input.isKeyPressed(Keys.DPAD_LEFT) || this.onScreenController.getKnobPercentX() < -0.1) {
                this.deltaX = -this.speed;
            }
            if (Gdx.input.isKeyPressed(Keys.C))
                this.enableDrawBounds=true;
            else
                this.enableDrawBounds=false;
            // Keeps diagonal speed equal to straight speed. With speed 8, each axis becomes about
            // 5.66, and the combined length stays 8.
            if ((this.deltaX != 0) && (this.deltaY != 0)) {
                this.deltaX = (float) ((this.speed / Math.sqrt(2))) * (this.deltaX > 0 ? 1 : -1);
                this.deltaY = (float) ((this.speed / Math.sqrt(2))) * (this.deltaY > 0 ? 1 : -1);
            }
            // Cursor positions inside the touchpad's width and height, measured from the UI stage
            // origin, skip aiming and firing, so touching the pad does not turn the player.
            Vector2 uiMpos = workspace.game.ui.screenToStageCoordinates(new Vector2(Gdx.input.getX(), Gdx.input.getY()));
            if ((uiMpos.x < this.onScreenController.getWidth()) && (uiMpos.y < this.onScreenController.getHeight()))
                return;
            Vector2 worldMpos = workspace.screenToStageCoordinates(new Vector2(Gdx.input.getX(), Gdx.input.getY()));
            Vector2 mpos = this.getOffset(worldMpos);
            mpos = this.getUnitVector(mpos);
            facing.x = mpos.x;
            facing.y = mpos.y;
            // Rotation in degrees measured from the straight-up vector, negated to match the
            // actor's rotation direction.
            angle = -mpos.angle(new Vector2(0, 1));
            float diff=(angle -currentAngle);
            // Equals currentAngle + 0.2*diff, moving a fifth of the way to the target each frame.
            // From 0 toward 90 that is 18.
            currentAngle=angle-diff*0.80f;
            // Fires along the raw facing vector, not the eased rotation.
            if (Gdx.input.isButtonPressed(Input.Buttons.LEFT))
                gun.Fire(facing);
            // When the gap passes ±180 (the aim crossed the wrap point), currentAngle jumps to
            // that edge instead of easing the long way round.
            if (diff>180f) {
                currentAngle=180;
            }
            else if (diff<-180f) {
                currentAngle=-180;
            }
            // With no duration set, the RotateToAction applies its rotation on the next act.
            RotateToAction rotateAction = new RotateToAction();
                rotateAction.setRotation(currentAngle);
                this.addAction(rotateAction);
    }
}
