package app.ui;

/**
 * Sets the target unit's offset and refreshes its position.
 */
public final class OpcodeF1Effect extends Effect implements ActionHandler3 {
    public final short yOffset;

    /**
     * Constructor.
     *
     * @param yOffset offset applied to the target
     */
    public OpcodeF1Effect(short yOffset) {
        this.yOffset = yOffset;
    }

    /**
     * Does nothing when the target is null or has no model. Otherwise it sets the offset and then
     * forces a position update so the offset takes effect at once.
     */
    @Override
    public final void apply(Unit source, Unit target, boolean flag, boolean slidingToBottom, short num, boolean inBattleCombatMode, BattleScreen2 scene, ActionContext state) {
        UnitView gameData1;
        if (target != null) {
            gameData1 = target.view;
            if (gameData1.model != null) {
                target.yOffset = yOffset;
                target.updatePosition(target.getPosition(), true);
                return;
            }
        }
    }

    @Override
    public final byte priority() {
        // Fixed type id that identifies this effect kind.
        return -15;
    }
}
