package app.ui;

/**
 * A paged panel with tabs that SwipeInputHandler turns by flicks: sideways to the next or the
 * previous tab, up and down a page. The code doesn't give the class, nor a panel that is one; it
 * holds what SwipeInputHandler reads: the model and layout that must be there, the tabs, and the
 * page turn each panel makes its own way.
 */
public abstract class SwipePanel extends Widget3 {
    public Object model;
    public Widget3 layout;
    public final BaseHandler tabs = new BaseHandler();

    /** Turns to the next page (forward) or the previous one. */
    public abstract void flipPage(boolean forward);
}
