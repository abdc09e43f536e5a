package app.ui;

/**
 * The member search toggle's action: the window takes its state, and the member list is filtered
 * again. The code doesn't give this class: its plainest form from SocialWindow.
 */
public final class SearchEditHandler implements Runnable {
    public final SocialWindow window;
    public final TextFieldModel model;

    public SearchEditHandler(SocialWindow window, TextFieldModel model) {
        this.window = window;
        this.model = model;
    }

    @Override
    public final void run() {
        this.window.searchEnabled = this.model.searchEnabled;
        new SearchHandler(this.window, this.model).accept(0);
    }
}
