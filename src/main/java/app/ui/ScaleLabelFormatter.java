/*
 * Shows each item as the scale option at that index followed by x, so option 2 reads 2x.
 */
package app.ui;

public final class ScaleLabelFormatter extends ComboBox2 {
    public ScaleLabelFormatter(RowList t) {
        super(t);
    }

    @Override
    public final String getItemText(int itemIndex) {
        return Strings2.scaleOptions.elementAt(itemIndex) + "x";
    }
}
