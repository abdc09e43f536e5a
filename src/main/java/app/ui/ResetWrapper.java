/*
 * reset only delegates to PoolItem and adds no behavior of its own.
 */
package app.ui;

public final class ResetWrapper extends PoolItem {
    @Override
    public final void reset() {
        super.reset();
    }
}
