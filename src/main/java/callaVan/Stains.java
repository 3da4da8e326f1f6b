/*
 * Keeps a short list of fading stain sprites, each stored as {x, y, alpha, stain number 1-3}. Each
 * draw lowers an entry's alpha until the entry is dropped.
 */
package callaVan;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalnetor.game.Workspace;

import java.util.ArrayList;

public class Stains extends Actor{

	private ArrayList<float[]> values = new ArrayList<float[]>();
	private Texture tex;
	private Workspace workspace;
	public Stains(Workspace w){
		tex =  w.game.manager.get("stain1.png");
		workspace = w;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha){
		
		for(int i = 0; i < values.size(); i++){
			float[] Cval = values.get(i);
			batch.setColor(1, 1, 1, Cval[2]);
			batch.draw((Texture) workspace.game.manager.get("stain" + (int)Cval[3] + ".png") ,Cval[0], Cval[1], 90, 90);
			
			Cval[2]-=.003f;
			if(Cval[2] <= 0.1) {
				values.remove(Cval);
				// Stepping back keeps the next entry from being skipped. Starting at alpha 1, an
				// entry lasts about 300 frames.
				i--;
			}
			batch.setColor(1, 1, 1, 1);
		}
		super.draw(batch, parentAlpha);
	}
	
	public void addStain(float x, float y){
		// The oldest stain is dropped once seven exist, or on every add while game.draw is false.
		if((!workspace.game.draw || values.size() > 6) && !values.isEmpty())
		values.remove(0);
		values.add(new float[] {x, y, 1, MathUtils.random(2)+1});
	}
	
}
