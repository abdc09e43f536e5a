/*
 * A pager widget that, when a page is selected, stores it as a short in the stats window's second
 * session id and asks the window to reload.
 */
package app.ui;

public final class HeaderWriter extends PagerWidget {

    public final StatsWindow handle;

    public HeaderWriter(StatsWindow handle) {
        super(10, 15);
        this.handle = handle;
    }

    @Override
    public final void onPageSelected(int field) {
        this.handle.sessionIds[1] = (short) field;
        this.handle.requestStats(true);
    }
}
