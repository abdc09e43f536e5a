/*
 * Reads and writes a ParticleSprite's position, rotation and alpha through numbered attributes,
 * with values passed in float arrays. applyVertices writes array values into the sprite and
 * fillVertices reads them back, using the same numbering, so values filled for an attribute can be
 * applied to it again. Attributes 1 to 3 go through setX and setY, 4 to 6 assign x and y directly,
 * 7 is rotation and 8 is alpha.
 */
package app.ui;

public final class FloatPropertyAccessor4 implements VertexAccessor {

    @Override
    public final void applyVertices(Object key, int attribute, float[] values) {
        // The key must be a ParticleSprite; any other object throws ClassCastException here.
        ParticleSprite sprite = (ParticleSprite) key;
        switch (attribute) {
            case 1:
                sprite.setX(values[0]);
                break;
            case 2:
                sprite.setY(values[0]);
                break;
            // Attributes 3 and 6 take two values, x then y, so values needs at least two elements.
            case 3:
                sprite.setX(values[0]);
                sprite.setY(values[1]);
                break;
            // Cases 4 to 7 assign fields directly and set dirty themselves, unlike the setter
            // calls in cases 1 to 3 and 8.
            case 4:
                sprite.x = values[0];
                sprite.dirty = true;
                break;
            case 5:
                sprite.y = values[0];
                sprite.dirty = true;
                break;
            case 6:
                sprite.x = values[0];
                sprite.y = values[1];
                sprite.dirty = true;
                break;
            case 7:
                sprite.rotation = values[0];
                sprite.dirty = true;
                break;
            case 8:
                sprite.setAlpha(values[0]);
                break;
            // With assertions disabled, an unknown attribute writes nothing.
            default:
                assert false;
                break;
        }

    }

    @Override
    public final int fillVertices(Object key, int attribute, float[] values) {
        ParticleSprite sprite = (ParticleSprite) key;
        // The returned count is how many slots were filled, e.g. attribute 3 fills values[0] and
        // values[1] and returns 2.
        int count;
        switch (attribute) {
            case 1:
                values[0] = sprite.getX();
                count = 1;
                break;
            case 2:
                values[0] = sprite.getY();
                count = 1;
                break;
            case 3:
                values[0] = sprite.getX();
                values[1] = sprite.getY();
                count = 2;
                break;
            case 4:
                values[0] = sprite.x;
                count = 1;
                break;
            case 5:
                values[0] = sprite.y;
                count = 1;
                break;
            case 6:
                values[0] = sprite.x;
                values[1] = sprite.y;
                count = 2;
                break;
            case 7:
                values[0] = sprite.rotation;
                count = 1;
                break;
            case 8:
                // Alpha is read from tint.a, the counterpart of setAlpha in applyVertices.
                values[0] = sprite.tint.a;
                count = 1;
                break;
            default:
                // With assertions disabled, an unknown attribute fills nothing and returns 0.
                assert false;
                count = 0;
                break;
        }

        return count;
    }
}
