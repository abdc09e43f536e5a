/*
 * A movable window with two labelled panels, an encounter counter and an encounter view, placed in
 * a table and wired to a focus manager. Closing, whether through the window's close handler or the
 * focus manager's outer action, calls closeEncounterFrame on the HUD. On touch or mobile setups,
 * the menu is refreshed on every update.
 */
package app.ui;

public final class EncounterFrame extends Window implements InputListener {
    public final EncounterCounterScreen encounterView;
    public final EncounterCounterPanel counter;

    public EncounterFrame(final HudScreen hudScene) {
        super(GameGlobals.isTouchOrMobile());
        this.setMovable(true);
        this.setTitle(Text.lookup(8188));
        this.setStyleName("encounter-counter-frame");
        this.setSpacing(1);
        this.setOnClose(hudScene::closeEncounterFrame);
        final TableView table = new TableView();
        final BaseHandler content = new BaseHandler();
        this.counter = new EncounterCounterPanel();
        this.encounterView = new EncounterCounterScreen();
        content.add(this.counter, Text.lookup(8189));
        content.add(this.encounterView, Text.lookup(8190));
        table.root.add(content).center().spaceX(5.0f).spaceY(6.0f);
        final FocusManager fm = new FocusManager(this);
        fm.setDefaultFocus(content);
        fm.deferLink(content);
        // setOnClose calls the HUD passed in, while this calls HudScreen.getInstance(); both
        // invoke closeEncounterFrame.
        fm.setOuterRunnable(HudScreen.getInstance()::closeEncounterFrame);
        this.setFocusManager(fm);
        this.addChild(table);
    }

    /** It answers its close key (Escape, FocusableWidget), so it takes the keys once shown, as the friends window does. */
    @Override
    public final void restoreFocus() {
        super.restoreFocus();
        FocusManager2.requestFocus(this);
    }

    @Override
    public final void onUpdate(final Event root) {
        super.onUpdate(root);
        if (GameGlobals.isTouchOrMobile()) {
            this.refreshMenu();
        }
    }
}
