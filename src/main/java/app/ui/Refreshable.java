package app.ui;

/** What UpdateTask2 refreshes. The code doesn't give this type; plainest form from its caller. */
public interface Refreshable {
    void refresh();
}
