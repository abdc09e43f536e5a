/*
 * Queues a line naming the source unit and the item for unitType, built from message base 1022. A
 * null source shows nothing.
 */
package app.ui;

public final class Opcode73Effect extends Effect implements ActionHandler3 {

    public final short unitType;

    public Opcode73Effect(short unitType2) {

        unitType = unitType2;
    }

    @Override
    public final byte priority() {

        return 115;
    }

    @Override
    public final void apply(
            Unit source,
            Unit b,
            boolean justification1,
            boolean showDreamWorld,
            short lifespan1,
            boolean alpha1,
            BattleScreen2 dialogueSupplier,
            ActionContext context) {

        // The item is fetched before the null check on source, so the registry is used even when
        // no line is queued.
        Item type = EntryRegistry2.INSTANCE.getOrCreate(unitType);

        if (source == null) return;

        // Only source and the item feed the text, and the second unit and all flags are ignored.
        dialogueSupplier.queueDialogue(
                Text.compose(
                        (byte) 2,

                        ServerMessages.INSTANCE,

                        14,

                        dialogueSupplier.battle.addCost(1022, source),

                        new String[] {source.getName(), Text.translate(type.nameKey)}),
                "",

                null);
    }
}
