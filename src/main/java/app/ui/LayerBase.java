/*
 * Effect base carrying a fixed layer id, with priority always 0.
 */
package app.ui;

public abstract class LayerBase extends Effect {

    public final short layerId;

    public LayerBase(short s) {
        this.layerId = s;
    }

    @Override
    public byte priority() {
        return (byte) 0;
    }
}
