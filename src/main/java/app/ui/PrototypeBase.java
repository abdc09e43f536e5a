/*
 * Base for prototypes that are copied with Object.clone, a shallow field copy; subclasses compute
 * an index from a GbaRom.
 */
package app.ui;

public abstract class PrototypeBase implements Cloneable {

    public abstract int computeIndex(GbaRom rom);

    @Override
    public final PrototypeBase clone() {
        try {
            return (PrototypeBase) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
