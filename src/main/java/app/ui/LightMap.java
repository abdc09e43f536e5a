package app.ui;

/**
 * Maps values from the owner's light source to one of four levels.
 */
public final class LightMap extends BitField {
    public final CharProps owner;

    public LightMap(CharProps owner) {
        super(owner, 1);
        this.owner = owner;
    }

    @Override
    public final int extractField(int value) {
        // maps the shifted light value to one of four levels
        value = owner.lightSource.lightAt(value) >> 6;
        // Levels after shifting by 6: 0 stays 0, 1 to 10 become 1, 11 to 20 become 2, and 21 or
        // more become 3.
        return value == 0 ? 0 : value < 11 ? 1 : value < 21 ? 2 : 3;
    }

    @Override
    public final int extractFieldFromState(int state) {
        return 3;
    }
}
