package app.ui;

/** The button of a tab in a tab bar: clicking it selects the tab. */
public final class ClickHandler extends Button {
    public final TabButton3 tab;

    public ClickHandler(TabButton3 tab) {
        this.tab = tab;
        setStyleName("tabbutton");
        setOnClick(() -> tab.setValue(true));
    }
}
