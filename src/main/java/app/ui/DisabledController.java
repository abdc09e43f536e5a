/*
 * Wraps a LazyLoadTask built with two false flags and always reports itself enabled.
 */
package app.ui;

public final class DisabledController extends LazyLoadTask {

    public DisabledController(Unit unit, BaseStage stage) {
        super(unit, stage, false, false);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
