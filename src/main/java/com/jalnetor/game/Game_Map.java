/*
 * Map actor that draws a camera-sized window of the map texture and places game objects by
 * scanning a matching data pixmap. Both images are fetched from the asset manager on the first
 * draw, and the scan then runs once. It records the player start, adds spawners, weapon effectors
 * and gate effectors through Game_'s lists, which also put them on the world stage.
 */
package com.jalnetor.game;

import Weapons.AK47;
import Weapons.Rifle;
import Weapons.SMG;
import Weapons.Shotgun;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

// Map of the game
public class Game_Map extends Image {

	private Texture texMap;
	public Pixmap dataMap;
	private String name;
	private Vector2 PlayerCoords = new Vector2(0, 0);
	private Workspace workspace;
	public TextureRegion currentRegion;

	public Game_Map(String name, Workspace workspace) {
		this.workspace = workspace;
		this.name = name;
	}

	// Map our assets
	public void graphMap() {

		// Guards against scanning before draw has fetched the pixmap.
		if (dataMap == null)
			return;

		for (int x = 0; x < dataMap.getWidth(); x++) {
			for (int y = 0; y < dataMap.getHeight(); y++) {

				int pixel = dataMap.getPixel(x, y);
				Color color = new Color(pixel);
				float r = color.r;
				float g = color.g;
				float b = color.b;

				if (b == 0 & g == 1 & r == 0) {
					// Scanning runs column by column, so when several pixels match, the last one
					// found sets the start. Like every placement here, its row is flipped into
					// stage y.
					PlayerCoords = new Vector2(x, Math.abs(dataMap.getHeight() - y));

				}

				if (r == 0 & g == 0 & b == .996078431f) {
					workspace.game.spawners.add(new Spawner(x, Math.abs(dataMap.getHeight() - y), workspace.game));

				}

				// The four weapon kinds share the red and blue channels and differ only by green;
				// each gets its own class and second argument.
				if (r == .474509804f) {

					if (g == .392156863f & b == .392156863f) {
						workspace.game.Effectors.add(new WeaponEffector(SMG.class, 400, x,
								Math.abs(dataMap.getHeight() - y), workspace.game));

					} else if (g == .396078431f & b == .392156863f) {
						workspace.game.Effectors.add(new WeaponEffector(Rifle.class, 400, x,
								Math.abs(dataMap.getHeight() - y), workspace.game));

					}

					else if (g == .4f & b == .392156863f) {
						workspace.game.Effectors.add(new WeaponEffector(Shotgun.class, 1000, x,
								Math.abs(dataMap.getHeight() - y), workspace.game));

					}

					else if (g == .403921569f & b == .392156863f) {
						workspace.game.Effectors.add(new WeaponEffector(AK47.class, 1200, x,
								Math.abs(dataMap.getHeight() - y), workspace.game));

					}

				}
				
				if (r == 1 & g == .352941176f & b == .352941176f) {
					workspace.game.Effectors.add(new GateEffector(20, x,
							Math.abs(dataMap.getHeight() - y), workspace.game));

				}

			}

		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		// Both images are fetched here, on first draw, so they are read only after the asset
		// manager has loaded them.
		if (texMap == null) {
			texMap = workspace.game.manager.get("maps/Texture" + name + ".png");
			dataMap = workspace.game.manager.get("maps/Data" + name + ".png");
			graphMap();

		}

		Vector3 campos = workspace.getCamera().position;
		// TextureRegion counts y from the top: with a 2000-pixel-high texture and camera y 500,
		// the region starts at row 1140, covering stage y 140 to 860, which is 500±360.
		currentRegion = new TextureRegion(texMap, (int) campos.x - 640,
				(int) (texMap.getHeight() - 720 - campos.y + 360), 1280, 720);
		batch.draw(currentRegion, campos.x - 640, campos.y - 360, 1280, 720);

	}

	@Override
	public void act(float delta) {
		super.act(delta);

	}

	public Vector2 GetPlayerCoords() {

		return PlayerCoords;

	}

}
