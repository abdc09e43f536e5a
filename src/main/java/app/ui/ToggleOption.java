/*
 * Battle option with priority 35. It queues a dialogue line naming the target unit, using message
 * 568 when enabled and 574 otherwise, and its callback sets the target's taunted flag to match.
 */
package app.ui;

final public class ToggleOption extends Effect implements ActionHandler3 {
    final public boolean enabled;

    public ToggleOption(boolean enabled) { this.enabled = enabled; }

    /**
     * The two helpers differ only in the value given to taunted; both add TAUNT to statusSet.
     */
    public static void disableFor(Unit unit) {
        unit.taunted = false;
        unit.statusSet.add(StatusEffectType.TAUNT);
    }

    public static void enableFor(Unit unit) {
        unit.taunted = true;
        unit.statusSet.add(StatusEffectType.TAUNT);
    }

    @Override
    public byte priority() { return 35; }

    @Override
    public void apply(Unit actor, Unit disc, boolean xTurkeyArrow, boolean action,
        short distance, boolean flag, BattleScreen2 screen, ActionContext actionCtx) {
        String text;
        Runnable runnable;
        if (this.enabled) {
            text = Text.format((byte) 2, ServerMessages.DEFAULT, 14, screen.battle.addCost(568, disc), new String[]{disc.getName()});
            runnable = () -> {
                enableFor(disc);
            };
        } else {
            text = Text.format((byte) 2, ServerMessages.DEFAULT, 14, screen.battle.addCost(574, disc), new String[]{disc.getName()});
            runnable = () -> {
                disableFor(disc);
            };
        }

        // The taunt change runs in the callback passed with the dialogue, not at this call.
        screen.queueDialogue(text, "", runnable);
    }
}
