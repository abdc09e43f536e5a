package app.ui;

/**
 * The base SizedPanel builds on: a widget of the given theme style that hands its events to
 * handleInput and fixes its size in applySize before it lays out. The code doesn't give this
 * class; these are the members SizedPanel uses.
 */
public class BaseContainer extends Widget3 {
    public BaseContainer(String style) {
        setStyleName(style);
    }

    public boolean handleInput(Event2 event) {
        return super.handleEvent(event);
    }

    @Override
    public boolean handleEvent(Event2 event) {
        return handleInput(event);
    }

    /** Sets the sizes the subclass keeps; none by default. */
    public void applySize() {
    }

    @Override
    public void layout() {
        applySize();
        super.layout();
    }
}
