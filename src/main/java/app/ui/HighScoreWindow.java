/*
 * Window that lists high-score entries for one score in a scrolling table and is closed through
 * its HudScreen owner. The constructor builds the layout once. attach takes focus so that key
 * presses reach handleEvent, where the cancel key closes the owner, the same action the window's
 * close action performs.
 */
package app.ui;

public final class HighScoreWindow extends Window implements InputListener {
    public final HudScreen owner;
    public final PixelFormat2 score;

    public HighScoreWindow(HudScreen owner, PixelFormat2 score, SortedItemKey[] entries) {
        super(GameGlobals.isTouchOrMobile());
        this.owner = owner;
        this.score = score;
        this.setStyleName("high-score-window");
        this.setTitle(Text.format(1129, score.toString()));
        this.setLayer(1);
        this.setCloseAction(() -> owner.close());
        Scroller scroller = new Scroller();
        ScoreboardTable table = new ScoreboardTable();
        table.setStyleName("high-score-table");
        table.setModel(new InfoTableModel(score, entries));
        table.setStrategy(BoxLayout.class, new BoxLayoutRowStrategy());
        scroller.setContent(table);
        ActionButton root = new ActionButton();
        if (GameGlobals.isTouchOrMobile()) {
            root.setRoot(root.createSequentialGroup().with(scroller));
        } else {
            // On desktop the scroller gets a margin of 32 on each side, or none when big CJK font
            // sizes are on; the touch layout has no margin.
            int margin = FontSettings.bigCJKFontSizes() ? 0 : 32;
            root.setRoot(root.createSequentialGroup().margin(margin).with(scroller).margin(margin));
        }
        root.setVerticalGroup(root.createSequentialGroup().align(root.createParallelGroup().addWidget(scroller)));
        this.addChild(root);
    }

    @Override
    public final void attach(Canvas canvas) {
        super.attach(canvas);
        FocusManager2.requestFocus(this);
    }

    @Override
    public final void layout() {
        // On touch devices the window reflows before the base layout runs, on every layout pass.
        if (GameGlobals.isTouchOrMobile()) {
            this.reflowForTouch();
        }
        super.layout();
    }

    @Override
    public final boolean handleEvent(Event2 event) {
        // Only key presses matching the CANCEL suit are consumed; key releases and other keys fall
        // through to the base handler.
        if (InputUtil.isKeyEvent(event.type) && event.isPressed()) {
            int code = event.keyCode;
            Suit suit = Suit.CANCEL;
            int inputMode = GameConfig.inputMode;
            if (suit != null && suit.matches(code)) {
                this.owner.close();
                return true;
            }
        }
        return super.handleEvent(event);
    }
}
