package app.ui;

import com.badlogic.gdx.graphics.Color;

/** A light of the world's environment; its colour starts black (see SpriteKey, the directional light). */
public abstract class BaseKey {
    public final Color color = new Color(0.0F, 0.0F, 0.0F, 1.0F);
}
