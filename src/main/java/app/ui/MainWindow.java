/*
 * Builds a window with a TeamTableWidget above two buttons, and keeps the second button's label
 * and action in step with whether the client is in a guild. The constructor lays out the table and
 * sizes the window, then calls update. On touch or mobile the window fills the screen; on desktop
 * it fits within 1060 by 480. update posts a row rebuild, enables the first button only outside a
 * guild, and switches the second button between sending false and sending true. Pressing the
 * configured close key closes the window unless something covers it.
 */
package app.ui;

import java.util.HashMap;

public final class MainWindow extends Window implements InputListener {
    public final TeamTableWidget refresher;
    public final Button2 offButton;
    public final Button2 toggleButton;

    public MainWindow() {
        super(GameGlobals.isTouchOrMobile());
        this.offButton = new Button2(76);
        this.toggleButton = new Button2(5525);
        this.setStyleName("tt-window");
        this.setTitle(Text.get(16807203));
        this.setTitleAlign(1);
        this.setOnClose(this::close);
        this.refresher = new TeamTableWidget();
        // The rows are built once here during construction; update later posts another rebuild.
        this.refresher.rebuildRows();

        TableView content = new TableView();
        final Button2 off = this.offButton;
        final Button2 toggle = this.toggleButton;
        // A bound method reference evaluates its receiver immediately, so GameGlobals.versionInfo
        // must be non-null when the window is built.
        off.setAction(GameGlobals.versionInfo::sendHeartbeat);
        LayoutRoot layout = content.root;
        layout.reset();
        if (GameGlobals.isTouchOrMobile()) {
            // The table spans all three columns of the row below it: the first button, the spacer
            // and the toggle button.
            layout.add(this.refresher).pad(3.0F).colspan(3).expand().fill();
        } else {
            layout.add(this.refresher).padTop(5.0F).padBottom(5.0F).colspan(3).expand();
        }
        layout.row();


        layout.add(off).padBottom(4.0F).left();
        Widget3 widget = new Widget3();
        // A 100-pixel spacer separates the two buttons, and addNext places the toggle button in
        // the same row.
        layout.add(widget).width(100.0F).addNext(toggle).padBottom(4.0F).left();
        layout.row();


        this.setContent(content);
        if (GameGlobals.isTouchOrMobile()) {
            this.setPreferredSize(GameGlobals.tutorialState.getScreenWidth(), GameGlobals.tutorialState.getScreenHeight());
            this.setSize(GameGlobals.tutorialState.getScreenWidth(), GameGlobals.tutorialState.getScreenHeight());
        } else {
            this.setSize(1060, 480);
            this.setPreferredSize(1060, 480);
            // The program's own window (1024 by 768 at its default size) is narrower than the table.
            int fitWidth = Math.min(1060, GameGlobals.tutorialState.getScreenWidth());
            int fitHeight = Math.min(480, GameGlobals.tutorialState.getScreenHeight());
            // Clamping keeps the window inside the screen; for example, a 1280 by 400 screen gives
            // a 1060 by 400 window.
            this.setSize(fitWidth, fitHeight);
            this.setPreferredSize(fitWidth, fitHeight);
            // On desktop the window is centred using that size.
            this.setPosition(GameGlobals.tutorialState.getScreenWidth() / 2 - this.getWidth() / 2,
                    GameGlobals.tutorialState.getScreenHeight() / 2 - this.getHeight() / 2);
        }
        this.update();
    }

    public final void update() {
        // The rebuild is queued on the platform rather than run inline, and it is queued even when
        // there is no client.
        ServiceRegistry.platformInfo.post(this.refresher::rebuildRows);
        GameClient client = GameGlobals.versionInfo;
        if (client == null) {
            return;
        }
        boolean inGuild = client.isInGuild();
        GameClient current = GameGlobals.versionInfo;
        final PartyState party = current.partyState;
        final HashMap guildMembers = current.guildMembers;
        if (party != null && guildMembers != null) {
            guildMembers.containsKey(party.current.owner);
        }
        this.offButton.setEnabled(!inGuild);
        this.toggleButton.setEnabled(true);
        // Listeners are cleared before the new action is set, so an action from an earlier update
        // call does not remain attached.
        this.toggleButton.clearListeners();
        if (inGuild) {
            // In a guild the button shows text 5492 and sends false; otherwise it shows 5525, the
            // label the constructor gave it, and sends true.
            this.toggleButton.setTextId(5492);
            this.toggleButton.setAction(MainWindow::onDisable);
        } else {
            this.toggleButton.setTextId(5525);
            this.toggleButton.setAction(MainWindow::onEnable);
        }
    }

    public static void onDisable() {
        // Both handlers send a one-field BooleanFieldWriter packet over the client's connection,
        // so they need GameGlobals.versionInfo and its connection to be set.
        GameGlobals.versionInfo.connection.sendPacket(new BooleanFieldWriter(false));
    }

    public static void onEnable() {
        GameGlobals.versionInfo.connection.sendPacket(new BooleanFieldWriter(true));
    }

    @Override
    public final void onShow() {
        super.onShow();
        FocusManager2.requestFocus(this);
    }

    @Override
    public final void onLayout() {
        super.onLayout();
        if (GameGlobals.isTouchOrMobile()) {
            this.maximize();
            // On touch or mobile, every layout pass maximizes the window again and re-anchors it
            // to the top right.
            this.regionKind = Align.TOPRIGHT;
            this.refreshRegion();
        }
    }

    @Override
    public final boolean handleEvent(final Event2 event) {
        if (InputUtil.isKeyEvent(event.type) && event.isPressed()) {
            // While another element covers this window, key presses go straight to the superclass
            // without checking the close key.
            if (GameRoot.isCovered(this)) {
                return super.handleEvent(event);
            }
            final int keyCode = event.keyCode;
            final Suit closeKey = Suit.closeKey;
            int isKeyPressed = GameConfig.inputMode;
            // When no close key is configured, this window's own handler closes nothing; a
            // matching key closes the window and consumes the event.
            if (closeKey != null && closeKey.matches(keyCode)) {
                this.close();
                return true;
            }
        }
        return super.handleEvent(event);
    }
}
