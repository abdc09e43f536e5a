/*
 * On construction the panel creates two buttons from the scene at fixed positions, starts each in
 * state 0 and adds both as entities. Both enabled checks test the same cooldown flag (4, 1363) on
 * the global client. They report false while that client is null, so the two buttons are always
 * enabled together.
 */
package app.ui;

public final class SideButtonPanel extends EntityManager {
    public SideButtonPanel(RoadBuilder host) {
        super(host);
        Sprite menuButton = Scene2.getInstance().createButton((byte) 4, 158, false);
        menuButton.position.set(0.375f, 0.0f, 6.375f);
        menuButton.setEnabledCondition(SideButtonPanel::isSideMenuEnabled);
        menuButton.setState(0, true);
        this.addEntity(menuButton);

        Sprite button = Scene2.getInstance().createButton((byte) 4, 157, false);
        button.position.set(3.875f, 0.0f, 0.875f);
        button.setEnabledCondition(SideButtonPanel::isSideButtonEnabled);
        button.setState(0, true);
        this.addEntity(button);
    }

    public static boolean isSideButtonEnabled() {
        GameClient gameClient2;
        return (gameClient2 = GameGlobals.versionInfo) != null && gameClient2.cooldowns.isFlagSet((byte)4, (short)1363);
    }

    public static boolean isSideMenuEnabled() {
        GameClient gameClient2;
        return (gameClient2 = GameGlobals.versionInfo) != null && gameClient2.cooldowns.isFlagSet((byte)4, (short)1363);
    }
}
