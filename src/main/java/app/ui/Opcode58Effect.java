/*
 * Queues a dialogue naming the first unit and fixed registry entry 5270, with the message id from
 * the battle's addCost for key 1038.
 */
package app.ui;

public final class Opcode58Effect
extends Effect
implements ActionHandler3 {
    @Override
    public final void apply(Unit unit, Unit unit2, boolean bl, boolean bl2, short battleScreen2, boolean battle, BattleScreen2 screen, ActionContext ctx) {
        Item reference = EntryRegistry2.INSTANCE.getOrCreate((short)5270);
        // The entry is fetched before this check, so a null unit still triggers the lookup but
        // queues nothing.
        if (unit == null) {
            return;
        }
        ServerMessages identifier = ServerMessages.BATTLE_TEXT;
        int n2 = 14;
        int n3 = screen.battle.addCost(1038, unit);
        String[] stringArray = new String[2];
        stringArray[0] = unit.getName();
        stringArray[1] = Text.translate(reference.nameKey);
        screen.queueDialogue(Text.format((byte)2, identifier, n2, n3, stringArray), "", null);
    }

    @Override
    public final byte priority() {
        return 88;
    }
}
