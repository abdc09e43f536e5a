package app.ui;

/**
 * One entry of the table SpriteTableLoader2 sends (GameClient.rewardSlots): the uses left on an
 * incubator slot, as IncubatorPanel shows them.
 */
public final class SpriteEntry2 {
    public final short remainingUses;

    public SpriteEntry2(short remainingUses) {
        this.remainingUses = remainingUses;
    }
}
