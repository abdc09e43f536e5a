/*
 * Effect base whose priority is fixed at -28 for every subclass.
 */
package app.ui;

public abstract class MaskedEffect extends Effect {
    @Override
    public final byte priority() {
        return -28;
    }
}
