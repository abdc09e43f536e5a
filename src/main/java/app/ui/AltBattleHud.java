package app.ui;

/**
 * The own unit's card when the battle asks for the other HUD (Battle.altHud): the secondary card
 * with the shorter bar. Its theme name is not in the code.
 */
public final class AltBattleHud extends SelfBattleHud implements AuxiliaryCardWidget {

    public AltBattleHud(BaseStage stage, byte side, byte slot, Battle state) {
        super(stage, side, slot, state);
    }

    @Override
    public String getTitle() {
        return "battle-gui-self-alt";
    }
}
