package app.ui;

/**
 * A HUD popup that holds one content widget (ItemStateWidget). The code doesn't give this class:
 * a pinned popup stays where it was placed; handleInput is the popup's own handling of an event,
 * by default the widget's; init sizes it to its content.
 */
public class PopupPanel extends Widget3 {
    public Widget3 content;
    public boolean pinned;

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

    @Override
    public final boolean handleEvent(Event2 event) {
        return handleInput(event);
    }

    public boolean handleInput(Event2 event) {
        return super.handleEvent(event);
    }
}
