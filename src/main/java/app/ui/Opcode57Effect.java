/*
 * Queues one dialogue built by formatPair from text 6068 with the first unit's name and the name
 * of fixed registry entry 5295; the other arguments are unused.
 */
package app.ui;

public final class Opcode57Effect extends Effect implements ActionHandler3
{
    @Override
    public final void apply(final Unit unit, final Unit unit2, final boolean b, final boolean b2, final short n, final boolean b3, final BattleScreen2 screen, final ActionContext maincontroller) {
        final Item item = EntryRegistry2.INSTANCE.getOrCreate((short)5295);
        screen.queueDialogue(Text.formatPair(6068, unit.getName(), Text.get(item.nameKey)), "", null);
    }
    
    @Override
    public final byte priority() {
        return 87;
    }
}
