/*
 * When who is present, it announces a line that names the item for ruleId. Mode 0 names both who
 * and target, mode 1 names only who, and any other mode shows nothing.
 */
package app.ui;

public final class Opcode72Effect extends Effect implements ActionHandler3 {
    public final byte mode;
    public final short ruleId;

    public Opcode72Effect(byte mode, short ruleId) {
        this.mode = mode;
        this.ruleId = ruleId;
    }

    @Override
    public final void apply(Unit who, Unit target, boolean positive, boolean hit,
                                  short inventoryIndex, boolean vertical,
                                  BattleScreen2 screen, ActionContext ctx) {
        EntryRegistry2 reg = EntryRegistry2.INSTANCE;
        // The item is looked up before the null check on who, so the lookup happens even when
        // nothing is shown.
        Item item = reg.getOrCreate(this.ruleId);
        if (who == null) {
            return;
        }
        switch (this.mode) {
            case 0:
                // pairCost takes both units for the two-name text 1031, so target must be non-null
                // in mode 0 because its name is read.
                screen.queueDialogue(Text.format((byte) 2, ServerMessages.DEFAULT, 14,
                        screen.battle.pairCost(1031, who, target), new String[]{who.getDisplayName(), target.getDisplayName(), Text.lookup(item.nameKey)}), "", null);
                break;
            case 1:
                // addCost takes only who, which matches the one-unit text 1038.
                screen.queueDialogue(Text.format((byte) 2, ServerMessages.DEFAULT, 14,
                        screen.battle.addCost(1038, who), new String[]{who.getDisplayName(), Text.lookup(item.nameKey)}), "", null);
            default:
                break;
        }
    }

    @Override
    public final byte priority() {
        return 114;
    }
}
