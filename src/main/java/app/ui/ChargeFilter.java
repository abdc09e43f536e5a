/*
 * Never allows a merge; when the reference is an Entity, it first gives the source event a new
 * ChargeState.
 */
package app.ui;

public final class ChargeFilter extends TileBehavior {

    @Override
    public final boolean canMergeInto(Event3 from, Event3 to, Entity2 ref, byte direction) {
        if (!(ref instanceof Entity)) {
            return false;
        }
        from.setState(new ChargeState(from));
        return false;
    }
}
