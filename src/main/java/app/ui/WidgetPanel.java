package app.ui;

/**
 * TrainerCard's panel: holds the card's labels and badges, which the card places itself; the
 * panel gives each its preferred size (the card refreshes it on each layout). The code doesn't
 * give the class; this is its plainest form.
 */
public final class WidgetPanel extends Widget3 {
    @Override
    public void layout() {
        for (Widget3 child : this.children) {
            child.setSize(child.getPrefWidth(), child.getPrefHeight());
        }
    }
}
