/*
 * For an enabled entity while the tutorial is not active, adds an ExpiringEffect to the first
 * event; the method always returns false. Example: a locked entity of template kind 1 gets 75 + 50
 * = 125 as the second argument, and restricted pathing makes the first argument 500.
 */
package app.ui;

public final class MoveCostRule extends TileBehavior
{
    @Override
    public final boolean canMergeInto(final Event3 event3, final Event3 event4, final Entity2 entity2, final byte b) {
        int n = 150;
        if (entity2.isLocked()) {
            n = 75;
        }
        else if (entity2.isFlagged()) {
            n = 100;
        }
        if (entity2.template.kind == 1) {
            n += 50;
        }
        int n2 = 0;
        if (entity2.pathing.restricted) {
            n2 = 500;
        }
        if (entity2.isEnabled() && !GameGlobals.tutorialState.isActive()) {
            event3.addEffect(new ExpiringEffect(n2, n, event3));
        }
        return false;
    }
}
