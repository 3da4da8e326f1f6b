/*
 * Acts as a weapon-purchase station that the player finds as its nearest Effector. Action charges
 * game.points, shows a green Blood burst and a floating "-price" text, then swaps the player's
 * gun. The new gun is built by reflection from the stored class through a constructor taking an
 * Entity.
 */
package com.jalnetor.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.lang.reflect.InvocationTargetException;

import callaVan.Blood;

public class WeaponEffector extends Actor implements Effector{
    private float price;
    private String text;
    private Class<Weapon> weapon;
    private Game_ game;
    public WeaponEffector(Class<?> wep, float cost, float x, float y,Game_ g) {
        // Unchecked cast: the class given must extend Weapon and declare a constructor with a
        // single Entity parameter. Otherwise Action ends in one of the caught exceptions.
        this.weapon=(Class<Weapon>) wep;
        this.price=cost;
        this.text="Press action key to purchase "+weapon.getSimpleName()+", "+price+"pts";
        this.setX(x);
        this.setY(y);
        this.game=g;
    }
    @Override
    public String getLabel() {
        return this.text;
    }

    @Override
    public float getPrice() {
        return price;
    }

    @Override
    public void Action(Player player) {
        // Strictly greater: with 500 points and a price of 500, nothing is bought.
        if (this.game.points>price) {
            this.game.points-=price;
            this.game.workspace.addActor(new Blood(this.getX(),this.getY(),Color.GREEN,20));
            this.game.workspace.worldText.addString("-"+price,this.getX(),this.getY());
            try {
                // The old gun leaves the player's children before the new one is added, so only
                // one gun is drawn and acted at a time.
                player.gun.remove();
                Weapon g = weapon.getDeclaredConstructor(Entity.class).newInstance(player);
                player.gun = g;
                player.addActor(g);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
