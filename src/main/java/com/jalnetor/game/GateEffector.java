/*
 * Rubble barrier actor that keeps the player at least 50 units from its anchor point. When the
 * player uses the action key on it and has enough points, it charges the price, spawns a green
 * Blood effect and floating text, and removes itself from both the effector list and the stage.
 */
package com.jalnetor.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import callaVan.Blood;

public class GateEffector extends Actor implements Effector{
	

	
	private float price;
	private String text;
	private Game_ game;
	private Texture tex;
	
	public GateEffector(float cost, float x, float y, Game_ g) {
		
		this.price = cost;
		this.text = "Press action key to clear the barrier, "+price+"pts";
		this.setX(x);
		this.setY(y);
		this.game = g;
		tex = game.manager.get("rubble.png");
	
	}
	
	public String getLabel() {
	
		return text;
		
	}
	
	public float getPrice() {
		
		return price;
		
	}
	
	public void Action(Player player) {
		
		// Strict comparison: with a price of 20, a player holding exactly 20 points cannot clear
		// it.
		if (game.points > price) { 
		
			game.points -= price;
			game.workspace.addActor(new Blood(getX(), getY(), Color.GREEN, 20));
			game.workspace.worldText.addString("-"+price, getX(), getY());
			game.Effectors.removeValue(this, true);
			this.remove();
			
			
		}
	
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {

		super.draw(batch, parentAlpha);
		batch.draw(tex, getX() - tex.getWidth() / 2, getY() - tex.getHeight());


	}

	public void act(float delta) {

		super.act(delta);

		Player player = game.workspace.player1;
		float mag = getPlayerOffset(player);

		// The player is first put back at the last recorded position. If its centre is still
		// within 50, it is moved away by its own offset, doubling the gap: 30 units away becomes
		// 60.
		if (mag < 50) {

			player.setX(player.oldX);
			player.setY(player.oldY);

		}

		mag = getPlayerOffset(player);
		if (mag < 50) {

			Vector2 offset = player.getOffset(getX(), getY());
			player.setX(player.getX() - offset.x);
			player.setY(player.getY() - offset.y);

		}

	}

	public float getPlayerOffset(Player player) {
		return player.getMagnitude(player.getOffset(getX(), getY()));
	}

}
