package app.ui;

/**
 * A panel of the HUD's bottom-right stack (HudScreen.layout places it as its other PopupWidget
 * panels) with a title, a minimize button, a timer line and a content area. The code names it but
 * doesn't give it; it is written from its one subclass, MinimizedSharedScene, and HudScreen's
 * stack: the HUD is the anchor that gates it, and what the timer line shows is not in the code.
 */
public abstract class SharedBaseScene extends PopupWidget {
    public final TextLabel titleLabel = new TextLabel();
    public final ButtonWidget2 minimizeButton = new ButtonWidget2();
    public final TextLabel timer = new TextLabel();
    public Widget3 content;
    public int priority;
    /** MainScreenLauncher's names for the minimize button and the timer line. */
    public final ButtonWidget2 menu = this.minimizeButton;
    public final TextLabel panel = this.timer;
    /** Whether leaving the game closes the panel; MainScreenLauncher clears it, and the code doesn't give what reads it. */
    public boolean closeOnExit = true;

    public SharedBaseScene(String styleName) {
        super(HudScreen.instance);
        setStyleName(styleName);
        addChild(this.titleLabel);
        addChild(this.minimizeButton);
        addChild(this.timer);
        // The title, the button and the timer line one under another.
        setHorizontalGroup(parallelOf(this.titleLabel, this.minimizeButton, this.timer));
        setVerticalGroup(sequentialOf(this.titleLabel, this.minimizeButton, this.timer));
    }

    /** The HUD's stack places the panel by its size, so it takes its preferred size first (else it lies off the window). */
    @Override
    public void alignTo(Align align, int dx, int dy) {
        pack();
        super.alignTo(align, dx, dy);
    }

    /**
     * Enter is the chat line's (HudScreen.handleKey), also while the panel's button holds the keys,
     * as the window it opened gives them back to it: the panel lets go of them and the key goes on,
     * as the HUD's bar does (HudPanel.handleEvent).
     */
    @Override
    public boolean handleEvent(Event2 event) {
        if (event.type == Event2.KEY_PRESSED && !event.typed && Suit.ENTER.matches(event.keyCode)) {
            removeFocus();
            return false;
        }
        return super.handleEvent(event);
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setTitle(String title) {
        this.titleLabel.setText2(title);
    }
}
