/*
 * An effect with fixed priority 102 whose apply only queues a dialogue that formats cell2's name
 * and text 210023 into template 200531.
 */
package app.ui;

public final class Opcode66Effect extends Effect implements ActionHandler3 {
    @Override
    public final void apply(Unit cell1, Unit cell2, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, BattleScreen2 screen, ActionContext context) {
        String fmt = Text.format(200531, new String[]{cell2.getName(), Text.get(210023)});
        screen.queueDialogue(fmt, "", null);
    }

    @Override
    public final byte priority() {
        return 102;
    }
}
