package app.ui;

/**
 * Tile rule for enabled entities outside the tutorial: a merge posts a wait of
 * 75, 100 or 150 depending on the entity, entering posts a wait of 0 unless the
 * event already has one. canMergeInto always returns false.
 */
public final class ClockLimitRule
        extends TileBehavior {

    @Override
    public final boolean canMergeInto(Event3 target, Event3 source, Entity2 entity, byte indexInDirSection) {
        if (entity.isEnabled()
            && !GameGlobals.tutorialState.isActive()) {
            int timeCost;
            // Checks run in order, so a locked entity costs 75 even if it is also flagged.
            if (entity.isLocked()) {
               timeCost = 75;
            } else if (entity.isFlagged()) {
                timeCost = 100;
           } else {
                timeCost = 150;
            }
            // The wait is posted on the target event, not the source.
            target.post(new CellWait(timeCost));
            if (entity.isSelectable()) {
                GameGlobals.screenManager.playEffect(true, (byte) 2, (short) 1662, 0.0f);
            }
        }
        // Always false, even after posting the wait, so the merge itself never happens here.
        return false;
    }

    @Override
    public final void onEnter(Entity2 entity, Event3 event) {
        // An existing wait is kept; only events without one get the zero wait.
        if (entity.isEnabled() && !event.hasWait()
            && !GameGlobals.tutorialState.isActive()) {
            event.post(new CellWait(0));
        }
    }

    @Override
    public final boolean isPlaceable() {
        return false;
    }
}
