package app.ui;

/**
 * The console's "admin" command (CommandRegistry lists it): opens the moderator's Player Search
 * (PlayerSearchFrame, style "adminframe-nontab") on the HUD's background layer, which holds the
 * admin windows that GameHandler fills, or closes it. The code doesn't give this class: its
 * plainest form from its name and the frame's. The server answers the frame's searches only for a
 * staff account.
 */
public final class AdminCommand extends NamedHandler {

    public AdminCommand() {
        super("admin");
    }

    @Override
    public final void onMessage(String[] args) {
        HudScreen hud = HudScreen.instance;
        if (hud == null) {
            print("admin: not in the world");
            return;
        }
        BackgroundLayer layer = hud.backgroundLayer;
        layer.show(layer.nameMenu != null ? layer.nameMenu : new PlayerSearchFrame(layer));
    }
}
