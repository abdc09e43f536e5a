/*
 * Turns the kind byte into one battle dialogue about the defender, and for some kinds first queues
 * a flag change on it. Kinds 0 to 3 pick message keys 785, 788, 791 and 794 through the battle's
 * addCost. Kind 4 uses a fixed message, kind 5 names both units, and any other kind does nothing.
 */
package app.ui;

public final class Opcode3AEffect extends Effect implements ActionHandler3 {

    public final byte kind;

    public Opcode3AEffect(byte kind) {
        this.kind = kind;
    }

    @Override
    public void apply(Unit attacker, Unit defender, boolean skip, boolean died, short damage, boolean isAuto, BattleScreen2 screen, ActionContext context) {
        String text;
        ServerMessages c = ServerMessages.category;
        byte category = 2;
        int textSize = 14;
        switch (kind) {
            case 0:
                // The flag task enters the action queue before the dialogue is queued; kind 0 sets
                // it true, while kinds 3 and 5 set it false.
                screen.actionQueue.add(new FlagSetTask(defender, true));
                int id0 = screen.battle.addCost(785, defender);
                String[] args0 = new String[1];
                args0[0] = defender.displayName();
                text = Strings2.format(category, c, textSize, id0, args0);
                break;

            case 1:
                int id1 = screen.battle.addCost(788, defender);
                String[] args1 = new String[1];
                args1[0] = defender.displayName();
                text = Strings2.format(category, c, textSize, id1, args1);
                break;

            case 2:
                int id2 = screen.battle.addCost(791, defender);
                String[] args2 = new String[1];
                args2[0] = defender.displayName();
                text = Strings2.format(category, c, textSize, id2, args2);
                break;

            case 3:
                screen.actionQueue.add(new FlagSetTask(defender, false));
                int id3 = screen.battle.addCost(794, defender);
                String[] args3 = new String[1];
                args3[0] = defender.displayName();
                text = Strings2.format(category, c, textSize, id3, args3);
                break;

            case 4:
                // Kind 4 uses fixed message 123 at size 15 with no unit names, so it queues and
                // returns here instead of using the shared tail.
                text = Strings2.format((byte) 2, ServerMessages.category, 15, 123);
                screen.queueDialogue(text, "", null);
                return;

            case 5:
                int id5 = 16807039;
                screen.actionQueue.add(new FlagSetTask(defender, false));
                String[] args5 = new String[2];
                args5[0] = attacker.displayName();
                args5[1] = defender.displayName();
                text = Strings2.formatWith(id5, args5);
                break;

            // Unknown kinds return before text is assigned, so nothing is queued.
            default:
                return;
        }
        screen.queueDialogue(text, "", null);
    }

    @Override
    public byte priority() {
        return 0x3A;
    }
}
