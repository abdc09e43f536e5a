/*
 * Toggle button of type "tabbutton" that starts unselected, ignores reset, and reports its size
 * from measureWidth and measureHeight.
 */
package app.ui;

public final class TabButton2 extends LabelToggleButton
{

    public TabButton2(Toggle vd) {
        super(vd);
        setSelected(false);
        Align nk = Align.LEFT;
    }

    @Override
    public final String getType() {
        return "tabbutton";
    }

    @Override
    public final void layoutChildren(RenderContext2 j) {
        super.layoutChildren(j);
        Align nk = Align.LEFT;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final int getWidth() {
        return measureWidth();
    }

    @Override
    public final int getHeight() {
        return measureHeight();
    }
}
