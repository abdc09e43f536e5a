package app.ui;

/**
 * The large card of the unit that acts now in a one-against-five battle (ModelPathTask). Its theme
 * name and size are not in the code: the size is the other side's panel's widened by the large bar
 * (400 on desktop, 384 on touch, against 220 and 200).
 */
public final class ActiveUnitPanel extends SelfBattleHud implements LargeCardWidget {

    public ActiveUnitPanel(BaseStage stage, byte side, byte slot, Battle state) {
        super(stage, side, slot, state);
    }

    @Override
    public String getTitle() {
        return "battle-gui-active";
    }

    @Override
    public int getMaxValue() {
        return GameGlobals.isTouchOrMobile() ? 504 : 486;
    }

    @Override
    public int getCount() {
        return GameGlobals.isTouchOrMobile() ? 39 : 20;
    }
}
