/*
 * Battle effect whose apply queues one dialogue line and ignores its other arguments. The line is
 * formatted from text 5042 with the target's name and the localized text at iconId + 210000.
 */
package app.ui;

/**
 * For one owner kind, shows a message with the target's name and the icon's text.
 */
public final class OpcodeFAEffect extends Effect implements ActionHandler3 {

    public final Rarity2 owner;
    public final short iconId;

    public OpcodeFAEffect(final Rarity2 owner, final short iconId) {
        this.owner = owner;
        this.iconId = iconId;
    }

    @Override
    public final void apply(final Unit attacker, final Unit target, final boolean i_is_batch,
                                 final boolean defender_ready, final short skill_id, final boolean use_color,
                                 final BattleScreen2 battle_screen, final ActionContext context) {
        // The message appears only when keyIndex holds 1 at the owner's ordinal; any other value
        // makes apply do nothing.
        if (ControllerKeyMap.keyIndex[this.owner.ordinal] == 1) {
            battle_screen.queueDialogue(Text.format(5042, new String[]{target.getName(), Text.getLocalized(this.iconId + 210000)}), "", null);
        }
    }

    @Override
    public final byte priority() {
        return -6;
    }
}
