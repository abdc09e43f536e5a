/*
 * When applied, the effect calls the battle's addCost with 860 for the other unit and passes the
 * returned value into a formatted chat message. The message names that unit and follows the name
 * with the stored prefix code as text, and the result is queued as dialogue; its priority is 77.
 */
package app.ui;

public final class Opcode4DEffect extends Effect implements ActionHandler3 {
    public final byte prefixCode;

    public Opcode4DEffect(final byte tagId) {
        this.prefixCode = tagId;
    }

    @Override
    public final void apply(Unit unit, final Unit other, boolean isMyChat,
            boolean guildOnly, short guernseyType, boolean isPrivate, BattleScreen2 scene,
            ActionContext context) {
        final int nameColor = scene.battle.addCost(860, other);
        scene.queueDialogue(Strings2.format((byte)2, ServerMessages.CHAT, 14, nameColor,
                        new String[] {other.getName(),
                                TextUtil.concat(new StringBuilder(), prefixCode, "")}),
                "", null);
    }

    @Override
    public final byte priority() {
        return 77;
    }
}
