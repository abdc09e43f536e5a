package app.ui;

import java.util.function.IntConsumer;

/**
 * The member search field's change callback: with the search toggle on, the field's text becomes
 * the member list's filter (off, the filter is cleared) and the rows are built again. The key code
 * is not read. The code doesn't give this class: its plainest form from SocialWindow.
 */
public final class SearchHandler implements IntConsumer {
    public final SocialWindow window;
    public final TextFieldModel model;

    public SearchHandler(SocialWindow window, TextFieldModel model) {
        this.window = window;
        this.model = model;
    }

    @Override
    public final void accept(int keyCode) {
        this.window.listBox.filter.text = this.model.searchEnabled ? this.window.fancySearchField.model.text : "";
        this.window.listBox.rebuildRows();
    }
}
