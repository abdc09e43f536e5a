package app.ui;

/** The label beside ItemWidget that names the held item. The code doesn't give this class: a text label. */
public class ItemLabel extends TextLabel {
    public ItemLabel() {
        super();
    }
}
