/*
 * Turns a one-byte kind into one dialogue line about the defender and queues it on the battle
 * screen, changing no unit state; priority 22 is its fixed layer.
 */
package app.ui;

public final class Opcode16Effect extends Effect implements ActionHandler3 {
    /**
     * Picks the message in apply; any value outside 1 to 4 falls to the default branch.
     */
    public final byte kind;

    public Opcode16Effect(final byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final byte priority() { return 22; }

    @Override
    public final void apply(final Unit attacker, final Unit defender, final boolean b1, final boolean b2, final short number, final boolean b3, final BattleScreen2 screen, final ActionContext context) {
        // Declared final with no initial value, so every branch that reaches the shared queue call
        // must assign it once; kind 4 can skip it only because it returns.
        final String msg;
        // Kinds 1 to 3 name the defender plus an item or text; 4 shows fixed text; other kinds use
        // text 514.
        switch (this.kind) {
            case 1 -> {
                // Kinds 1 and 3 differ only in the registry entry whose name key fills the second
                // argument, 5230 versus 5275.
                msg = Text.format((byte) 2, ServerMessages.DEFAULT, 14, screen.battle.addCost(1007, defender), new String[]{defender.getName(), Text.resolve(EntryRegistry2.INSTANCE.getOrCreate((short) 5230).nameKey)});
            }
            case 2 -> {
                // Kind 2 resolves its second argument straight from text 210005, with no registry
                // lookup.
                msg = Text.format((byte) 2, ServerMessages.DEFAULT, 14, screen.battle.addCost(1007, defender), new String[]{defender.getName(), Text.resolve(210005)});
            }
            case 3 -> {
                msg = Text.format((byte) 2, ServerMessages.DEFAULT, 14, screen.battle.addCost(1007, defender), new String[]{defender.getName(), Text.resolve(EntryRegistry2.INSTANCE.getOrCreate((short) 5275).nameKey)});
            }
            case 4 -> {
                // Kind 4 queues its own dialogue and skips the shared queue call below.
                screen.queueDialogue(Text.getText(200658), "", null);
                return;
            }
            default -> {
                // Only the defender's name is passed, so this text gets a single argument.
                msg = Text.format((byte) 2, ServerMessages.DEFAULT, 14, screen.battle.addCost(514, defender), new String[]{defender.getName()});
            }
        }
        screen.queueDialogue(msg, "", null);
    }
}
