/*
 * Queues one dialogue line chosen by mode and hands the change to the target's seeded flag to that
 * line's callback, instead of applying it at once. The three static helpers set or clear the flag
 * and add LEECH_SEED to the status set.
 */
package app.ui;

public final class Opcode1BEffect extends Effect implements ActionHandler3 {
    public final byte mode;

    public Opcode1BEffect(byte mode) {
        this.mode = mode;
    }

    /**
     * unseedWithCard and unseed are identical; both clear seeded but still add LEECH_SEED so the
     * status update runs.
     */
    public static void unseedWithCard(Unit target) {
        target.leechSeeded = false;
        target.statusSet.add(StatusEffectType.LEECH_SEED);
    }

    public static void unseed(Unit target) {
        target.leechSeeded = false;
        target.statusSet.add(StatusEffectType.LEECH_SEED);
    }

    public static void seed(Unit target) {
        target.leechSeeded = true;
        target.statusSet.add(StatusEffectType.LEECH_SEED);
    }

    @Override
    public final byte priority() {
        // Fixed layer 27 for this effect.
        return 27;
    }

    @Override
    public final void apply(Unit user, Unit target, boolean critical, boolean grazed, short power, boolean spawn, BattleScreen2 screen, ActionContext context) {
        byte b = this.mode;
        // Mode 0 seeds, 1 unseeds, 2 unseeds with a card-named message; other modes do nothing.
        if (b == 0) {
            // The lambda captures target, so the seed lands on the unit given to this apply call
            // whenever the callback runs.
            screen.queueDialogue(Text.formatMessage((byte) 2, ServerMessages.TEXT, 14, screen.battle.addCost(607, target), new String[] {target.getName()}), "", () -> Opcode1BEffect.seed(target));
        } else if (b == 1) {
            screen.queueDialogue(Text.formatText(16807051, target.getName()), "", () -> Opcode1BEffect.unseed(target));
        } else if (b == 2) {
            // This message names card 73 from the catalog, cast to CardDefinition, rather than the
            // target.
            screen.queueDialogue(Text.formatText(200652, Text.formatName(((CardDefinition) Catalog.getInstance().cards.get((short) 73)).nameId)), "", () -> Opcode1BEffect.unseedWithCard(target));
        }
    }
}
