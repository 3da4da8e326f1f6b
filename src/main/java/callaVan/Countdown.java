/*
 * Shows five full-screen images in turn and removes itself after the last. Each image fades in
 * over the first half of its time and out over the second. The counter advances once per draw, so
 * timing is counted in rendered frames.
 */
package callaVan;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalnetor.game.Game_;

public class Countdown extends Actor {

	Game_ game;
	String[] imgs = {"Controls.png", "Three.png", "Two.png", "One.png", "Zurvive.png"};
	Texture currentImg;
	public int index = 0;
	public int count = 0;
	public int endTime = 300;
	public int decRate = 140;
	public Countdown(Game_ g){
		game = g;
		currentImg = game.manager.get(imgs[index]);
	}

	@Override
	public void draw(Batch batch, float alpha){
		super.draw(batch, alpha);
		
		Gdx.gl.glEnable(GL20.GL_BLEND);
		float a = 0;
		// For example, at count 75 with endTime 300, alpha is 75/150 = 0.5.
		if(count < endTime/2)
			a = (count/((float)endTime/2));
		else
			a = 1 - (count-(float)endTime/2)/((float)endTime/2);
		
		batch.setColor(1, 1, 1, a);
		batch.draw(currentImg, 0, 0);

		batch.setColor(1, 1, 1, 1);
		Gdx.gl.glDisable(GL20.GL_BLEND);
		
		count++;
		
		if(count > endTime){
			index++;
			if(index == imgs.length)
				this.remove();
			else{
				currentImg = game.manager.get(imgs[index]);
				count = 0;
				// These updates give the five images 300, 160, 80, 60 and 100 frames.
				endTime -= decRate;
				decRate -= 60;
			}
		}
		
	}
	
}
