/*
 * Builds a window around a scrollable SortedListView, full-screen on touch or mobile devices and
 * 550 by 370 centered otherwise. Closing it calls the HUD's toggleCollectionWindow, and a key
 * press matching Suit.current does the same while the window is not covered. update defers
 * re-sorting the list through runLater instead of sorting on the caller's thread.
 */
package app.ui;

public final class InstanceWindow extends Window implements InputListener {

    public final SortedListView sceneRoot;

    public InstanceWindow(HudScreen hud) {
        super(GameGlobals.isTouchOrMobile());
        setStyleName("instance-window");
        setTitle(Text.get(7900));
        setHeaderMode(1);
        this.setOnClose(hud::toggleCollectionWindow);
        this.sceneRoot = new SortedListView();
        // Sorted once here so the list is ordered before the window is first shown.
        this.sceneRoot.resortEntries();
        Scroller scrollPane = new Scroller(this.sceneRoot);
        scrollPane.setScrollMode(2);
        TableView table = new TableView();
        if (GameGlobals.isTouchOrMobile()) {
            // On touch devices the scroller also gets a 100-unit minimum height.
            table.root.add(scrollPane).expand().fill().minHeight(100.0F);
        } else {
            table.root.add(scrollPane).expandFill();
        }

        this.addChild(table);
        if (GameGlobals.isTouchOrMobile()) {
            this.setSize(GameGlobals.tutorialState.getScreenWidth(), GameGlobals.tutorialState.getScreenHeight());
            this.setMinSize(GameGlobals.tutorialState.getScreenWidth(), GameGlobals.tutorialState.getScreenHeight());
        } else {
            this.setMinSize(550, 370);
            this.setSize(550, 370);
            // Uses the size set just above, so setSize must run first: on a 1280-wide screen x is
            // 640 - 275 = 365.
            this.setPosition(GameGlobals.tutorialState.getScreenWidth() / 2 - this.getWindowWidth() / 2, GameGlobals.tutorialState.getScreenHeight() / 2 - this.getWindowHeight() / 2);
        }
    }

    public final void update() {
        // The method reference is bound now but the sort runs later on the platform's scheduled
        // thread.
        ServiceRegistry.platformInfo.runLater(this.sceneRoot::resortEntries);
    }

    @Override
    public final void onShow() {
        super.onShow();
        // Focus is requested on show so key events reach handleEvent.
        FocusManager2.requestFocus(this);
    }

    @Override
    public final void onUpdate(Event root) {
        super.onUpdate(root);
    }

    @Override
    public final boolean handleEvent(Event2 event) {
        if (EventTypes.isKeyEvent(event.type)) {
            if (event.isPressed()) {
                // While another window covers this one, key presses go straight to the parent
                // handler.
                if (!GameRoot.isCovered(this)) {
                    Suit ks = Suit.current;
                    if (ks != null && ks.matches(event.keyCode)) {
                        HudScreen.instance.toggleCollectionWindow();
                        // Returning true consumes the key so the parent never sees the toggle
                        // press.
                        return true;
                    }
                } else {
                    return super.handleEvent(event);
                }
            }
        }

        return super.handleEvent(event);
    }

}
