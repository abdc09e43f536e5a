/*
 * An action effect that, when both units are present and not defeated, queues a dialogue line
 * naming them. It hands applyColors to the queue as the follow-up callback. applyColors writes one
 * colour index per Cell2 value into the unit, then redraws that unit's board button.
 */
package app.ui;

public final class ColorMapEffect extends Effect implements ActionHandler3 {
    public final byte[] colorIndices;

    public ColorMapEffect(byte[] colorIndices) {
        this.colorIndices = colorIndices;
    }

    @Override
    public final void apply(Unit who, Unit target, boolean positive, boolean hit, short power, boolean vertical,
                                  BattleScreen2 screen, ActionContext ctx) {
        // Either unit being null or defeated ends the effect silently, with no dialogue and no
        // colour change.
        if (target == null || target.defeated || who == null || who.defeated) {
            return;
        }
        // The two names fill the formatted message. The lambda captures who and screen, so the
        // colours go onto the acting unit, not the target.
        screen.queueDialogue(Text.format((byte) 2, ServerMessages.DEFAULT, 14,
                screen.battle.addCost(1047, who), new String[]{who.getDisplayName(), target.getDisplayName()}), "", () -> this.applyColors(who, screen));
    }

    public final void applyColors(Unit u, BattleScreen2 screen) {
        // colorIndices needs at least as many entries as Cell2.VALUES; entry i goes to cell i.
        for (int i = 0; i < Cell2.VALUES.length; ++i) {
            Cell2 y = Cell2.VALUES[i];
            u.setCellValue(this.colorIndices[i], y);
        }
        // The redraw runs once, after every cell has been set, so the board shows the complete new
        // mapping.
        screen.buttonAt(u.side, u.slot).refreshBoard();
    }

    @Override
    public final byte priority() {
        return 122;
    }
}
