package app.ui;

/**
 * The group of ToggleButton2 options of which one is selected; container holds the options' slot
 * widgets, each shown checked while its option is selected. The code doesn't give this class
 * (ToggleButton2 named it BaseHandler, which is the tabbed pane here): its plainest form from that caller.
 */
public class ToggleGroup2 extends Widget3 {
    public ToggleButton2 selected;
    public final Widget3 container = new Widget3();

    public ToggleGroup2() {
        addChild(container);
    }

    public void select(ToggleButton2 option) {
        ToggleButton2 old = this.selected;
        this.selected = option;
        if (old != null && old.currentSlot != null) {
            old.currentSlot.setChecked(false);
        }
        if (option.currentSlot != null) {
            option.currentSlot.setChecked(true);
        }
    }
}
