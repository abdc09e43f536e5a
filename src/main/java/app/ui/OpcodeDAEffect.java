/*
 * A battle effect whose kind byte selects one of five messages about the target, and sometimes the
 * source, shown on the battle screen.
 */
package app.ui;

public final class OpcodeDAEffect extends Effect implements ActionHandler3 {

    public final byte kind;
    public final byte value;

    public OpcodeDAEffect(final byte kind, final byte value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void apply(
            final Unit source,
            final Unit target,
            final boolean extraPower,
            final boolean ignoreEffectSlot,
            final short flags,
            final boolean hasAlternate,
            final BattleScreen2 battleScreen,
            final ActionContext context) {
        // Kinds 0 and 1 put the target's name and this.value into their text; kind 2 uses the
        // source and target names; kinds 3 and 4 go through Dispatch.sendWithLabel with the
        // target; any other kind does nothing.
        switch (this.kind) {
            case 0:
                battleScreen.queueDialogue(Text.format(200603, new String[]{target.getName(), Integer.toString(this.value)}), "", null);
                break;
            case 1:
                battleScreen.queueDialogue(Text.format(200601, new String[]{target.getName(), Integer.toString(this.value)}), "", null);
                break;
            case 2:
                battleScreen.queueDialogue(Text.format(200599, new String[]{source.getName(), target.getName()}), "", null);
                break;
            case 3:
                Dispatch.sendWithLabel(target, 200600, battleScreen, "", null);
                break;
            case 4:
                Dispatch.sendWithLabel(target, 200602, battleScreen, "", null);
                break;
            default:
                break;
        }
    }

    @Override
    public final byte priority() {
        // 218 does not fit a signed byte, so the returned value is 218 - 256 = -38.
        return (byte) 218;
    }
}
