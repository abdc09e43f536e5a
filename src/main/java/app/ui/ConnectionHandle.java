package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * The painter that ViewportRefresher binds to a panel and scrolls. The code doesn't give this class:
 * its plainest form from that caller, holding the bound panel, the items it paints and the point it
 * is scrolled to.
 */
public class ConnectionHandle {
    public final ArrayList<Object> model = new ArrayList<>();
    public Widget3 target;
    public int scrollX;
    public int scrollY;

    public ArrayList<Object> getModel() {
        return model;
    }

    /** Binds the painter to a panel and replaces the items it paints. */
    public void bind(Widget3 target, List<?> items) {
        this.target = target;
        model.clear();
        model.addAll(items);
    }

    public void scrollTo(int x, int y) {
        scrollX = x;
        scrollY = y;
    }
}
