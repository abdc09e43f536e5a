/*
 * A named slot whose sprite is always Phase2.TERTIARY; the constructor ignores its boolean
 * argument.
 */
package app.ui;

public final class FixedTypeEntry extends NamedSlot {

    public FixedTypeEntry(Integer id, int x, int y, String name, boolean b) {
        super(id, x, y, name);
    }

    @Override
    public final Phase2 buildSprite() {
        return Phase2.TERTIARY;
    }
}
