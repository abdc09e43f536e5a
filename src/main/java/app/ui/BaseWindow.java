package app.ui;

/**
 * The container that InfoWindow extends (TWL's Container): a plain widget whose theme name is
 * getType() and whose key handling is handleKeyEvent. The code doesn't give the class; this is
 * its plainest form from InfoWindow and AutoCompleteWindow.
 */
public class BaseWindow extends BaseComponent {

    /** The theme name; InfoWindow and AutoCompleteWindow give their own. */
    public String getType() {
        return super.getWidgetType();
    }

    @Override
    public String getWidgetType() {
        return getType();
    }

    /** The event hook under the name AutoCompleteWindow overrides. */
    @Override
    public boolean handleEvent(Event2 event) {
        return handleKeyEvent(event);
    }

    public boolean handleKeyEvent(Event2 event) {
        return super.handleEvent(event);
    }

    /** The children fill the inner area (TWL's Container). */
    @Override
    public void layout() {
        for (Widget3 child : this.children) {
            child.setPosition(getInnerX(), getInnerY());
            child.setSize(getInnerWidth(), getInnerHeight());
        }
    }

    @Override
    public int getPrefInnerHeight() {
        int height = 0;
        for (Widget3 child : this.children) {
            height = Math.max(height, child.getPrefHeight());
        }
        return height;
    }
}
