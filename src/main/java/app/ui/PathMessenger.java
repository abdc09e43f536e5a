/*
 * Battle effect that queues a message chosen by code, sets the caster's two type overrides to
 * first and second, and refreshes the caster's board button. Negative codes choose by magnitude:
 * 161 queues nothing, 521 names the second type and any other names the first. Non-negative code
 * 513 builds a pair message with target and caster names, and every other value names the first
 * type. priority reports 62.
 */
package app.ui;

public final class PathMessenger extends Effect implements ActionHandler3 {

    public final MonsterType first;

    public final MonsterType second;

    public final short code;

    public PathMessenger(final MonsterType first, final MonsterType second, short code) {
        this.first = first;
        this.second = second;
        this.code = code;
    }

    @Override
    public final void apply(final Unit target,
                          final Unit caster,
                          final boolean directed,
                          final boolean silenced,
                          final short silenceCode,
                          final boolean linked,
                          final BattleScreen2 screen,
                          final ActionContext context) {

        // Without a caster nothing happens, not even the type change.
        if (caster == null) return;

        final String message;

        // The magnitude picks the message, so -521 gives 521 and names the second type. -32768
        // negates back to itself, matches neither value, and names the first type.
        if (code < 0) {
            final short negated = (short) (-1 * code);

            // Magnitude 161 queues no dialogue, but the overrides below are still applied.
            if (negated != 161) {
                if (negated != 521) {
                    message = Text.format((byte) 2, ServerMessages.BATTLE, 14,
                            screen.battle.addCost(896, caster),
                            caster.getName(),
                            first.getLabel()
                    );
                } else {
                    message = Text.format((byte) 2, ServerMessages.BATTLE, 14,
                            screen.battle.addCost(896, caster),
                            caster.getName(),
                            second.getLabel()
                    );
                }
                screen.queueDialogue(message, "", null);
            }

        } else {

            switch (this.code) {
                // Uses pairCost with both units instead of addCost, and a null target contributes
                // an empty name.
                case (short) 513:
                    message = Text.format((byte) 2,
                            ServerMessages.BATTLE,
                            14,
                            screen.battle.pairCost(1089, target, caster),
                            target == null ? "" : target.getName(),
                            caster.getName()
                    );
                    break;
                default:
                    message = Text.format((byte) 2, ServerMessages.BATTLE, 14,
                            screen.battle.addCost(896, caster),
                            caster.getName(),
                            first.getLabel()
                    );
            }

            screen.queueDialogue(message, "", null);
        }

        // Every branch reaches this point, so the overrides apply whichever message was chosen.
        caster.typeOverride = this.first;

        caster.secondTypeOverride = this.second;

        // The button is found by the caster's side and slot.
        screen.buttonAt(caster.side, caster.slot).refreshBoard();
    }

    @Override
    public final byte priority() {
        return 62;
    }

}
