/*
 * Style that carries nine optional colors on top of the base style parts.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public class ColorStyle extends Style {
    /**
     * Nine independent color slots, any of which may be left null.
     */
    public Color colorA;
    public Color colorB;
    public Color colorC;
    public Color colorD;
    public Color colorE;
    public Color colorF;
    public Color colorG;
    public Color colorH;
    public Color colorI;

    public ColorStyle() {}

    /**
     * The font argument is not stored, and all nine colors stay null.
     */
    public ColorStyle(Part texture, Part normal, Part material, BitmapFont extras) {
        super(texture, normal, material);
    }

    /**
     * Each non-null color is copied into a new Color, so changing a color on the copy leaves the
     * source untouched. Null colors stay null.
     */
    public ColorStyle(ColorStyle style) {
        super(style);
        if (style.colorA != null) {
            this.colorA = new Color(style.colorA);
        }
        if (style.colorB != null) {
            this.colorB = new Color(style.colorB);
        }
        if (style.colorC != null) {
            this.colorC = new Color(style.colorC);
        }
        if (style.colorD != null) {
            this.colorD = new Color(style.colorD);
        }
        if (style.colorE != null) {
            this.colorE = new Color(style.colorE);
        }
        if (style.colorF != null) {
            this.colorF = new Color(style.colorF);
        }
        if (style.colorG != null) {
            this.colorG = new Color(style.colorG);
        }
        if (style.colorH != null) {
            this.colorH = new Color(style.colorH);
        }
        if (style.colorI != null) {
            this.colorI = new Color(style.colorI);
        }
    }
}
