package app.ui;

/**
 * A HUD popup that holds one content widget (ItemStateWidget). The code doesn't give this class:
 * a pinned popup stays where it was placed; handleInput is the popup's own handling of an event,
 * by default the widget's; init sizes it to its content.
 */
public class PopupPanel extends Widget3 {
    public Widget3 content;
    public boolean pinned;

    /** A press on the popup focuses it, so that its own keys (handleInput) reach it. */
    public PopupPanel() {
        setFocusable(true);
    }

    public final void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public final void setContent(Widget3 content) {
        if (this.content != null) {
            removeChild(this.content);
        }
        this.content = content;
        addChild(content);
    }

    public final void init() {
        setSize(getPrefWidth(), getPrefHeight());
    }

    /** The content's texts change as it shows (ItemStateWidget's timer, empty when init sizes it): the popup takes their size again, the content fills it. */
    @Override
    public void layout() {
        setSize(getPrefWidth(), getPrefHeight());
        if (this.content != null) {
            this.content.setPosition(getInnerX(), getInnerY());
            this.content.setSize(getInnerWidth(), getInnerHeight());
        }
    }

    @Override
    public final boolean handleEvent(Event2 event) {
        return handleInput(event);
    }

    public boolean handleInput(Event2 event) {
        return super.handleEvent(event);
    }
}
