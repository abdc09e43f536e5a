/*
 * Holds a page index and a count, where an index of -1 means there is no page.
 */
package app.ui;

final public class PageState {
    public int pageIndex = -1;
    public int count = 0;

    public boolean hasPage() { return this.pageIndex >= 0; }
}
