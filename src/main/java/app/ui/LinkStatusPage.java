/*
 * Shows one window per link member, keyed by the member's key, with a context menu on each.
 * openWindow creates a window the first time a key is seen and stacks it by how many windows
 * exist. On every call it also refreshes the window's leader badge against currentUser.
 * showContextMenu picks its entries by whether the current user is the local player and whether
 * the entry is, and each entry sends one packet over the connection. onLayout keeps the page on
 * screen on non-touch platforms.
 */
package app.ui;

import java.util.HashMap;

/**
 * Page that shows the status of links, with one window and a context menu per entry.
 */
public final class LinkStatusPage extends Widget3 implements MessageListener {
    /**
     * Member key to window, filled by openWindow; its size also sets where the next new window is
     * placed.
     */
    public final HashMap windows;
    public final ActionButton contentRoot;
    /**
     * Compared with member keys for the leader badge, and with the local player key to decide
     * which menu entries appear.
     */
    public CacheKey2 currentUser;

    public LinkStatusPage() {
        this.windows = new HashMap();
        this.setId("/link-status");
        (this.contentRoot = new ActionButton()).setId("content");
    }

    @Override
    public final void onMessage(UpdateHook message) {
    }

    /** The layout hook, as Window's: the page keeps itself on the screen. */
    @Override
    public final void layout() {
        onLayout();
    }

    /**
     * The bounds are checked after both validate calls. Example: screen width 1024, x 900 and
     * width 200 reach 1100, so x becomes 824.
     */
    public final void onLayout() {
        this.contentRoot.validate();
        this.validate();
        if(!GameGlobals.isTouchOrMobile()) {
            // The page is moved left once its right edge passes the screen width.
            if (this.x + this.width > GameGlobals.tutorialState.getWidth()) {
                this.setPosition(GameGlobals.tutorialState.getWidth() - this.width, this.y);
            }
            // The same clamp is applied vertically; a page taller than the screen ends with a
            // negative y, for example height 800 on a 768 screen gives y -32.
            if (this.y + this.height > GameGlobals.tutorialState.getHeight()) {
                this.setPosition(this.x, GameGlobals.tutorialState.getHeight() - this.height);
            }
        }
    }

    public final boolean isResizable() {
        return false;
    }

	public final void onEvent(Event evt) {
        super.onUpdate(evt);
    }

    /**
     * An existing window is reused; only a new key creates, places and adds one.
     */
    public final void openWindow(final LinkMember item) {
        MonsterEncounterWidget wid;
        if((wid = (MonsterEncounterWidget) this.windows.get(item.key)) == null) {
            wid = new MonsterEncounterWidget(this, item);
            this.windows.put(item.key, wid);
            final Widget3 widget3;
            int n2;
            int n3;
            // Position uses the map size after the put. The first desktop window sits at y 246
            // (1*46+200), and the first touch window at x 105, y 40 (1*80-40).
            if (GameGlobals.isTouchOrMobile()) {
                widget3 = wid;
                n2 = 105;
                n3 = this.windows.size() * 80 - 40;
            } else {
                widget3 = wid;
                n2 = 10;
                n3 = this.windows.size() * 46 + 200;
            }
            widget3.setPosition(n2, n3);
            wid.validate();
            this.addWidget(this.getRootLayer(), wid);
        }




        // Runs for new and reused windows alike, so the badge follows any change to currentUser
        // since the window opened.
        wid.leaderBadge.setVisible(item.key.equals(this.currentUser));
        wid.refresh();
        wid.show();
    }

    /** The layer the member windows go into, and how they go in: the page itself (the code doesn't give these). */
    public final Widget3 getRootLayer() {
        return this;
    }

    public final void addWidget(Widget3 layer, Widget3 widget) {
        layer.addChild(widget);
    }

    /** Closes one member's window (ResourceSlotState, before it reopens the roster's windows). */
    public final void closeWindow(final MonsterEncounterWidget wid) {
        wid.close();
    }

    /**
     * Returns with no menu when the entry has no encounter, or when nothing but Cancel would be
     * listed.
     */
    public final void showContextMenu(final MonsterEncounterWidget wid) {
        final ScrollableTransformer contextMenu = new ScrollableTransformer();

        final CacheKey2 datastorePublicKey = GameGlobals.gameWorld.playerKey;
        // Entries with no member get no menu.
        if(wid.encounter == null) {
            return;
        }
        // Only when the current user is the local player: entry 2503 appears for other members,
        // and entry 2500 appears for every entry including the player's own.
        if(this.currentUser.equals(datastorePublicKey)) {
            if(!wid.encounter.key.equals(datastorePublicKey)) {
                contextMenu.items.add(new TextButton(Text.get(2503), () -> queueKgAction(wid)));
            }
            contextMenu.items.add(new TextButton(Text.get(2500), () -> queueTpAction(wid)));
        }
        // Entry 2501 appears on the player's own row whoever currentUser is.
        if(wid.encounter.key.equals(GameGlobals.gameWorld.playerKey)) {
            contextMenu.items.add(new TextButton(Text.get(2501), LinkStatusPage::queueWelcomeDialog));
        }
        if(contextMenu.items.size() < 1) {
            return;
        }
        // Cancel carries no action and is added last, only after at least one real entry exists.
        contextMenu.items.add(new TextButton(Text.get(Keys.CANCEL), null));
        MenuScreen3.openMenu(contextMenu, wid);
    }

    /**
     * Each queue method sends one packet over the connection at once; the first two carry the
     * entry's member key.
     */
    public static void queueKgAction(MonsterEncounterWidget wid) {
        GameGlobals.versionInfo.connection.sendPacket(new LongStateWriter(wid.encounter.key));
    }

    public static void queueTpAction(MonsterEncounterWidget wid) {
        GameGlobals.versionInfo.connection.sendPacket(new TP(wid.encounter.key));
    }

    public static void queueWelcomeDialog() {
        GameGlobals.versionInfo.connection.sendPacket(new NullBufferUploader());
    }

}
