/*
 * Shows floating score text. addString stores text, x, y and alpha as strings; each draw parses
 * them, renders the text in yellow, raises y by 1.5 and lowers alpha by 0.02. An entry starting at
 * alpha 1 is removed after about 45 draws, having risen about 67 units. Fading is counted per
 * draw, so its speed follows the frame rate.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

public class TextOverlay extends Actor {
    FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fontUsing.ttf"));
    private FreeTypeFontGenerator.FreeTypeFontParameter param;
    private BitmapFont font;
    private ArrayList<String[]> values;
    TextOverlay() {

        values=new ArrayList<String[]>();
        param = new FreeTypeFontGenerator.FreeTypeFontParameter();
        param.size=19;
        font = generator.generateFont(param);
        // The generator is disposed once the font exists; the font keeps working without it.
        generator.dispose();
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        for (int i=0;i<values.size();i++) {
            String[] Cval=values.get(i);
            this.font.setColor(Color.YELLOW.r,Color.YELLOW.g,Color.YELLOW.b,Float.parseFloat(Cval[3]));
            this.font.draw(batch,Cval[0],Float.parseFloat(Cval[1]),Float.parseFloat(Cval[2]));
            Cval[2]=(""+(Float.parseFloat(Cval[2])+1.5));
            Cval[3]=(""+(Float.parseFloat(Cval[3])-0.02f));
            if (Float.parseFloat(Cval[3])<=0.1) {
                // The index steps back so the entry that slides into this slot is not skipped.
                values.remove(i--);
            }
        }
        super.draw(batch, parentAlpha);
    }
    public void addString(String str,float x,float y) {
        values.add(new String[] {str,""+x,""+y,"1"});
    }
}
