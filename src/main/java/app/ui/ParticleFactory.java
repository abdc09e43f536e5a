package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * Stand-in: the DS data this reads isn't in the program. The code doesn't give this class; EffectFactory
 * asks it for the sprites of effect kinds 3 (a simple sprite) and 4 (an effect sprite, flagged for
 * SECOND tiles) at an origin and scale, by glyph id. The sprite models come from the DS archives, so
 * each is an empty model (missing art is a blank placeholder).
 */
public final class ParticleFactory {
    public static Sprite createSimpleSprite(Vector3 origin, float scale, int glyphId) {
        return new Sprite(new Scene());
    }

    public static Sprite createEffectSprite(Vector3 origin, float scale, int glyphId, boolean second) {
        return new Sprite(new Scene());
    }
}
