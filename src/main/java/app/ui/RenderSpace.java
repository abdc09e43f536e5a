package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * The up vectors that sprites and models are turned with (Actor.lookAt in ActorSpriteRenderer and
 * ItemActor; AvatarRenderer.buildModelMatrix in CharacterRenderer). The code gives no value for
 * either, so both are the world's up axis.
 */
public final class RenderSpace {
    public static final Vector3 DEFAULT = Vector3.Y;
    public static final Vector3 SP = Vector3.Y;
}
