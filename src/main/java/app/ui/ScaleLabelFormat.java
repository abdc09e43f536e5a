/*
 * Combo box that labels item i with the i-th scale option followed by "x", for example "2x".
 */
package app.ui;

public final class ScaleLabelFormat extends ComboBox2
{

    public ScaleLabelFormat(ListenerHolder2 t)
    {
        super(t);
    }

    @Override
    public final String getItemText(int i)
    {
        return ScaleOptions.values.elementAt(i) + "x";
    }
}
