/*
 * Maps a numeric type code to one actor property and moves its values through a float array. The
 * property is position, scale, color, tint or speed. fillVertices copies the current values into
 * the array and returns how many slots it filled. applyVertices writes array values back to the
 * actor. Position, color and speed pass through unchanged. Scale is read as scale times 100
 * clamped to 0..1, and written as the value times actor.epsilon.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

/**
 * Maps tween type codes 1 to 14 onto actor position, scale, color, tint and
 * speed.
 */
public final class ActorTweenAccessor implements VertexAccessor {
    /**
     * Only the leading slots that the code uses are read, so the array must hold at least that
     * many: up to three for position and scale, four for colors and tints.
     */
    @Override
    public final void applyVertices(Object target, int type, float[] vertices) {
        Actor actor = (Actor) target;

        switch (type) {
            case 1:
                actor.position.x = vertices[0];
                break;
            case 2:
                actor.position.y = vertices[0];
                break;
            case 3:
                actor.position.z = vertices[0];
                break;
            case 4:
                actor.setPositionXYZ(vertices[0], vertices[1], vertices[2]);
                break;
            case 5:
                // Scale codes multiply the incoming value by actor.epsilon; case 5 keeps the
                // current y scale and case 6 keeps the current x scale.
                actor.setScaleXY(vertices[0] * actor.epsilon, actor.scale.y);
                break;
            case 6:
                actor.setScaleXY(actor.scale.x, vertices[0] * actor.epsilon);
                break;
            case 7:
                // A single value sets the scale uniformly through setScale.
                actor.setScale(vertices[0] * actor.epsilon);
                break;
            case 8:
                actor.colorAttr.color.set(vertices[0], vertices[1], vertices[2], vertices[3]);
                break;
            case 9:
                // Only alpha changes; red, green and blue are taken from the current color so the
                // hue is kept.
                actor.colorAttr.color.set(actor.getColor().r, actor.getColor().g, actor.getColor().b, vertices[0]);
                break;
            case 10:
                actor.setTint(vertices[0], vertices[1], vertices[2], vertices[3]);
                break;
            case 11:
                // Sets tint alpha and keeps the current tint's RGB; with actor.tint null the null
                // color is dereferenced and a NullPointerException is thrown.
                actor.setTint((actor.tint != null ? actor.tint.tint : null).r, (actor.tint != null ? actor.tint.tint : null).g, (actor.tint != null ? actor.tint.tint : null).b, vertices[0]);
                break;
            case 12:
                // Moves on the x/z plane: slot 0 is x, slot 1 is z, and y stays as it is.
                actor.setPositionXYZ(vertices[0], actor.position.y, vertices[1]);
                break;
            case 13:
                // Speed is mirrored onto the owner's rate when an owner exists, so both hold the
                // same value afterwards.
                actor.speed = vertices[0];
                if (actor.owner != null) {
                    actor.owner.rate = vertices[0];
                }
                break;
            case 14:
                actor.setScaleXY(vertices[0] * actor.epsilon, vertices[1] * actor.epsilon);
                // The z scale is assigned directly because setScaleXY covers only x and y.
                actor.scale.z = vertices[2] * actor.epsilon;
                break;
            // Unknown codes trip the assertion when assertions are enabled; otherwise nothing is
            // changed.
            default:
                assert false;
        }

    }

    /**
     * Returns the slot count written: 1 for a single axis or alpha, 3 for position, 4 for a color
     * or tint.
     */
    @Override
    public final int fillVertices(Object target, int type, float[] vertices) {
        Actor actor = (Actor) target;
        int count;

        switch (type) {
            case 1:
                vertices[0] = actor.position.x;
                count = 1;
                break;
            case 2:
                vertices[0] = actor.position.y;
                count = 1;
                break;
            case 3:
                vertices[0] = actor.position.z;
                count = 1;
                break;
            case 4:
                vertices[0] = actor.position.x;
                vertices[1] = actor.position.y;
                vertices[2] = actor.position.z;
                count = 3;
                break;
            case 5:
                // For example, a scale of 0.005 reads as 0.5, while 0.02 gives 2.0 and is clamped
                // to 1.0.
                vertices[0] = MathUtils.clamp(actor.scale.x * 100.0F, 0.0F, 1.0F);
                count = 1;
                break;
            case 6:
                vertices[0] = MathUtils.clamp(actor.scale.y * 100.0F, 0.0F, 1.0F);
                count = 1;
                break;
            case 7:
                vertices[0] = MathUtils.clamp(actor.scale.x * 100.0F, 0.0F, 1.0F);
                vertices[1] = MathUtils.clamp(actor.scale.y * 100.0F, 0.0F, 1.0F);
                count = 2;
                break;
            case 8:
                Color color = actor.getColor();
                vertices[0] = color.r;
                vertices[1] = color.g;
                vertices[2] = color.b;
                vertices[3] = color.a;
                count = 4;
                break;
            case 9:
                vertices[0] = actor.getColor().a;
                count = 1;
                break;
            case 10:
                // A tint must be set; with actor.tint null, tintColor is null and reading its
                // channels throws NullPointerException.
                Color tintColor = actor.tint != null ? actor.tint.tint : null;

                vertices[0] = tintColor.r;
                vertices[1] = tintColor.g;
                vertices[2] = tintColor.b;
                vertices[3] = tintColor.a;
                count = 4;
                break;
            case 11:
                vertices[0] = (actor.tint != null ? actor.tint.tint : null).a;
                count = 1;
                break;
            case 12:
                vertices[0] = actor.position.x;
                vertices[1] = actor.position.z;
                count = 2;
                break;
            case 13:
                vertices[0] = actor.speed;
                count = 1;
                break;
            case 14:
                // Fills three slots: scale x, y and z.
                vertices[0] = MathUtils.clamp(actor.scale.x * 100.0F, 0.0F, 1.0F);
                vertices[1] = MathUtils.clamp(actor.scale.y * 100.0F, 0.0F, 1.0F);
                vertices[2] = MathUtils.clamp(actor.scale.z * 100.0F, 0.0F, 1.0F);
                count = 3;
                break;
            default:
                assert false;

                // With assertions disabled, an unknown code fills nothing and reports zero slots.
                count = 0;
        }

        return count;
    }
}
