/*
 * Marks a spawn position for enemies. Spawn() rolls a random number, picks a Zombie, large Zombie
 * or Kamikaze according to that roll and game.Round, and adds it to game.workspace 20 units below
 * the spawner. Only the latest spawned enemy is kept in the spawn field.
 */
package com.jalnetor.game;

import Entitys.Kamikaze;
import Entitys.Zombie;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Spawner extends Actor {
    private Bot spawn;
    public float offset=0;
    private Game_ game ;
    private ShapeRenderer shapes;
    public boolean canSpawn;
    public Spawner(float x, float y,Game_ g) {
        this.setX(x);
        this.setY(y);
        spawn=null;
        game=g;
        shapes=new ShapeRenderer();
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
            batch.end();
            shapes.setProjectionMatrix(batch.getProjectionMatrix());
            shapes.setTransformMatrix(batch.getTransformMatrix());
            shapes.begin(ShapeType.Filled);
            shapes.setColor(Color.RED);
            shapes.end();
            batch.begin();
    }
    public void Spawn() {
        // MathUtils.random(5) returns 0 to 5 inclusive. Roll 3 from round 3 gives the 90-unit
        // Zombie; roll 4 from round 2 gives a Kamikaze; every other case gives the standard
        // Zombie.
        int random= MathUtils.random(5);
        if ((game.Round>=3) && (random==3))
        spawn=new Zombie(this.getX(),this.getY()-20f,90f,90f,150f+((200*game.Round)/10f),game.workspace,new ObjectId[] {ObjectId.Player},4f,0.85f);
        else if ((game.Round>=2) && (random==4)) {
            // The random parts give 5 to 7 for the integer argument and 0.75 to 0.84 for the last
            // one.
            spawn = new Kamikaze(this.getX(), this.getY() - 20f, 70.4f, 70.4f, 60f + ((80 * game.Round) / 10f), game.workspace, new ObjectId[]{ObjectId.Player}, 5 + MathUtils.random(2), 0.75f + MathUtils.random(9) / 100f);
        }
        else
            spawn = new Zombie(this.getX(), this.getY() - 20f, 70f, 70f, 60f + ((80 * game.Round) / 10f), game.workspace, new ObjectId[]{ObjectId.Player}, 5+ MathUtils.random(2), 0.75f+MathUtils.random(9)/100f);
        game.workspace.addActor(spawn);
    }

    @Override
    public void act(float delta) {
        // canSpawn is set true on every frame. Actions run only after the first Spawn() call has
        // stored an enemy.
        canSpawn=true;
        if (spawn==null)
            return;
        super.act(delta);
    }
}
