/*
 * Spawns a one-shot burst of square particles at a point. The particles fly outward, slow down and
 * fade, then remove themselves from the stage. The constructor fixes each particle's direction,
 * speed and size. act() lowers the shared alpha and advances a frame counter, and draw() places
 * each particle at the origin plus the counter times its direction times its speed.
 */
package callaVan;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Blood extends Actor{

	//Blood FX
	private float[] VelXs;
	private float[] VelYs;
	private float[] VelSpds;
	private float DiperseRate;
	private float alpha = 1;
	private float[] Sizes;
	private int time = 0; //Timer
	private float vrange = 12;
	private int drange = 8;
	private final int srange = 10;
	private Color color = Color.RED;
	private ShapeRenderer shape;

	public Blood(float x, float y){
		this(x, y, Color.RED, 16, 2f, 0.03f);
	}

	public Blood(float x, float y, Color c){
		this(x, y, c, 16, 2f, 0.03f);
	}

	public Blood(float x, float y, int clots){
		this(x, y, Color.RED, clots, 3, 0.03f);
	}

	public Blood(float x, float y, Color c, int clots) {
		this(x, y, c, clots, 2, 0.03f);
	}

	public Blood(float x, float y, Color c, int clots, float vel) {
		this(x, y, c, clots, vel, 0.03f);
	}
	public float getMagnitude(Vector2 v2){
		return (float) Math.sqrt(v2.x*v2.x + v2.y*v2.y);
	}
	public Vector2 getUnitVector(Vector2 v2){
		float mag = getMagnitude(v2);
		return mag == 0 ? new Vector2() : new Vector2(v2.x/mag, v2.y/mag);
	}
	/**
	 * Each clot gets its direction from two random integers in -4..4, normalised to unit length,
	 * so a (0,0) pick leaves that clot at the origin. Its speed is drawn from f/2 to f.
	 */
	public Blood(float x, float y, Color c, int clots, float f, float drate){
		DiperseRate = drate;
		setX(x);
		setY(y);
		vrange = f;
		VelXs = new float[clots];
		VelYs = new float[VelXs.length];
		Sizes = new float[VelXs.length];
		VelSpds = new float[VelXs.length];

		for(int i = 0; i < VelXs.length; i++){
			Vector2 unitVec = getUnitVector(new Vector2(MathUtils.random(drange)-(drange/2),
					MathUtils.random(drange)-(drange/2)));
			VelXs[i] = unitVec.x;
			VelYs[i] = unitVec.y;
			
			VelSpds[i] = MathUtils.random(vrange/2) + (vrange/2);
			// MathUtils.random(int) returns an integer from 0 to 10 inclusive, so the size lies in
			// -5..5.
			Sizes[i] = MathUtils.random(srange) - (srange/2);
			
			
		}
		
		shape = new ShapeRenderer();
		color = c;
	}
	

	@Override
	public void draw(Batch batch, float alpha) {
		// The batch must end before the ShapeRenderer begins and restart afterwards. Sharing the
		// batch's projection draws the particles in the same coordinates.
		batch.end();
		shape.setProjectionMatrix(batch.getProjectionMatrix());

		shape.begin(ShapeRenderer.ShapeType.Filled);
		 shape.setColor(color.r, color.g,
	                color.b, this.alpha);
		 for(int i = 0; i < VelXs.length; i++){
		shape.rect(getX() + time*VelXs[i]*VelSpds[i], getY() + time*VelYs[i]*VelSpds[i], Sizes[i], Sizes[i]);
		// Speed is reduced on every rendered frame, independently of act().
		VelSpds[i]-=0.005f;
		 }

		shape.end();
		batch.begin();
		super.draw(batch, alpha);
	}

	@Override
	public void act(float delta) {

		// At the default rate of 0.03, alpha drops below 0.05 on the 32nd act (1 - 32*0.03 =
		// 0.04), so the counter reaches at most 31.
		alpha -= DiperseRate;

		if(this.alpha < 0.05){
			if (this.remove())
				shape.dispose();
			return;
		}

		time++;
		super.act(delta);
	}

}
