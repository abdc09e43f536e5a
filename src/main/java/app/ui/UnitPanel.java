package app.ui;

/**
 * One side's panel on the battle screen (BattleScreen2.unitPanels, one per column; the opposing
 * side's at the top right, the others at the bottom left). The code doesn't give this class's own
 * behaviour (what it shows): it is a plain widget that the screen sizes and places.
 */
public final class UnitPanel extends Widget3 {
    public final boolean opponent;

    public UnitPanel(boolean opponent) {
        this.opponent = opponent;
    }
}
