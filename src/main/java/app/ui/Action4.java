package app.ui;

/**
 * Placeholder for the send-out animation that ActionTask2 queues when a unit enters the board (the battle,
 * the unit, whether it is the own side and the entry mode are handed on): the code doesn't hold it (missing
 * art), so it plays none and the battle goes on at once; the side's cards show as it plays.
 */
public final class Action4 extends SkillEffect {
    public final Battle battle;
    public final boolean ownSide;
    public final ChannelFormat mode;

    public Action4(final Battle battle, final Unit unit, final boolean ownSide, final ChannelFormat mode) {
        super(unit);
        this.battle = battle;
        this.ownSide = ownSide;
        this.mode = mode;
    }

    /** The monster is out: the side it came out on shows its cards (the name, level and HP). */
    @Override
    public SkillEffect returnSelf1() {
        GameGlobals.tutorialState.battleView.hud.setSideButtons(!this.ownSide, true);
        return this;
    }
}
