package app.ui;

/**
 * Action that queues a status message for the target unit.
 */
 public final class Opcode0DEffect extends LayerBase implements ActionHandler3 {
    /** Kind of result; only {@code MEDICINE} queues a message. */
    public final ResultKind kind;

    public Opcode0DEffect(ResultKind kind, short delay) {
        super(delay);
        this.kind = kind;
    }

    /**
     * Always sets the HP and queues the clip for the target; only MEDICINE also queues
     * dialogue text built from the target's value 396 and display name.
     */
    @Override
    public void apply(Unit sourceUnit, Unit targetUnit, boolean isCleared, boolean isFinishing, short value,
                   boolean isMissed, BattleScreen2 gameScreen, ActionContext status) {
        targetUnit.setHp(layerId);
        // The button is looked up at the target's current tile.
        final LazyLoadTask clip = new LazyLoadTask(targetUnit, gameScreen.buttonAt(targetUnit.side, targetUnit.slot), null, false, false);
        gameScreen.actionQueue.add(clip);
        if (kind == ResultKind.MEDICINE) {
            final String text = Text.format((byte) 2, ServerMessages.STATUS, 14, gameScreen.battle.addCost(396, targetUnit), new String[] {targetUnit.getDisplayName()});
            gameScreen.queueDialogue(text, "", null);
        }
    }

    @Override
    public byte priority() {
        // Fixed layer for this action kind.
        return 13;
    }
}
