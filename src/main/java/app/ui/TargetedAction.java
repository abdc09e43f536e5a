package app.ui;

/**
 * Queues a {@link TileSwapAction} for the unit at {@link #target} and the unit
 * on {@link #side} of the same column. If {@link #notify} is set, also queues
 * a dialogue line naming the unit(s): template {@code 231} for the player on
 * side 1, the {@code 1137} pairwise template when a second unit exists, and
 * message {@code 200364} otherwise.
 */
public final class TargetedAction extends Effect implements ActionHandler3 {
    public final CardSelection target;

    public final boolean notify;

    public final byte side;

    @Override
    public byte priority() {
        return 97;
    }

    public TargetedAction(CardSelection target, byte side, boolean notify) {
        this.target = target;
        this.side = side;
        this.notify = notify;
    }

    @Override
    public void apply(Unit useUnit, Unit targetUnit,
                    boolean isStartOfTurn, boolean profileTarget,
                    short receiveAmount,
                    boolean isCrit,
                    BattleScreen2 screen, ActionContext step) {
        // The action stops when the target cell is empty or its unit is dead; the side unit may be
        // null and is passed to the step as it is.
        Battle state = screen.battle;
        Unit tile;

        if ((tile = state.getTile(this.target.side, this.target.slot)) == null
                ) {
            return;
        }
        if (tile.data.isHidden()) {
            return;
        }
        // The side value is used as the row, so the second unit is looked up in the same column as
        // the target.
        Unit entity = state.getTile(this.target.side, this.side);
        TileSwapAction impl = new TileSwapAction(this, screen, tile, entity);
        screen.actionQueue.add(impl);
        if (this.notify) {
            // The player-side branch takes precedence over the pairwise template even when a
            // second unit exists.
            if (state.rules == ActorType.PLAYER && this.side == 1) {
                GameGlobals.screenManager.playSound((byte) 2, (short) 1403);
                screen.queueDialogue(Strings2.format((byte) 2, ServerMessages.CATEGORY, 14, state.addCost(231, tile), new String[]{tile.displayName(true)}), "",
                        null);
            } else if (entity != null) {
                screen.queueDialogue(Strings2.format((byte) 2, ServerMessages.CATEGORY, 14, state.addCost(1137, tile), new String[]{tile.displayName(true), entity.displayName(true)}), "",
                        null);
            } else {
                screen.queueDialogue(Strings2.formatSingle(200364, tile.displayName(true)), "", null);
            }
        }
    }
}
