package app.ui;

/**
 * One side's panel on the battle screen (BattleScreen2.unitPanels, one per column; the opposing
 * side's at the top right, the others at the bottom left). The effects show a line in it (an ability's
 * announcement: the unit's name and the ability's text); the code doesn't give what else it shows.
 */
public final class UnitPanel extends Widget3 {
    public final boolean opponent;
    public final TextLabel line = new TextLabel("");

    public UnitPanel(boolean opponent) {
        this.opponent = opponent;
        addChild(this.line);
    }

    public final void showText(String text) {
        this.line.setText2(text);
    }
}
