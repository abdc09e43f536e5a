package app.ui;

/**
 * The side panel whose free drops GameWidget's quick place fills with a locked card
 * (HudScreen.sideState). The code doesn't give it nor what opens it, so HudScreen.sideState stays
 * null; written with the member GameWidget reads.
 */
public final class BattleStateSide {
    public PartyDrop[] drops = new PartyDrop[0];
}
