/*
 * A Button with fixed label text whose alignment is always forced to left, whatever value is
 * requested.
 */
package app.ui;

public final class SeparatorItem extends Button {
    public SeparatorItem() {
        super("- ?????");
    }

    @Override
    public final void setAlignment(Align align) {
        super.setAlignment(Align.LEFT);
    }
}
