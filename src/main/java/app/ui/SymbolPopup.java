package app.ui;

/**
 * Picks the level at which a stacked item of action 372 is used (GameHandler.handleAction opens it
 * for a stack above level 1): one button per level up to the stack's, each sending the item's
 * StateMessage with that level, as a level 1 stack is sent at once. The code doesn't give this
 * window: its plainest form.
 */
public final class SymbolPopup extends WindowBase {
    public final Descriptor2 spell;

    public SymbolPopup(Descriptor2 spell) {
        this.spell = spell;
        this.setTitle(spell.getName());
        BoxLayout box = new BoxLayout(BoxLayout.VERTICAL);
        for (short level = 1; level <= spell.info.level; level++) {
            final short chosen = level;
            Button button = new Button(Short.toString(level));
            button.setOnClick(() -> this.use(chosen));
            box.addChild(button);
        }
        this.setContent(box);
        this.setOnClose(this::close);
    }

    public final void use(short level) {
        GameGlobals.versionInfo.connection.sendPacket(new StateMessage((short) 372, this.spell.info.owner, level, (byte) -1, (byte) 0));
        this.close();
    }

    @Override
    public void close() {
        HudScreen hud = HudScreen.instance;
        if (hud != null && hud.symbolPopup == this) {
            hud.symbolPopup = null;
        }
        super.close();
    }
}
