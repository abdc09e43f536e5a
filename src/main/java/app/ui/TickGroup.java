package app.ui;

import java.util.ArrayList;

/**
 * PanelGroup's base: the items registered with it, which PanelGroup ticks. Its file names it
 * BaseHandler, the tabbed pane's name here; the code doesn't give the class, so these are the
 * members PanelGroup uses.
 */
public class TickGroup {
    public final ArrayList items = new ArrayList();

    public final void register(Object item) {
        this.items.add(item);
    }
}
