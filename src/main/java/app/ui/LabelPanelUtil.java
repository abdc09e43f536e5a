/*
 * Sets the display flag on the given panel but returns a separate, new LabelPanel built from
 * value.
 */
package app.ui;

public abstract class LabelPanelUtil {
    public static LabelPanel createLabelPanel(LabelPanel panel, boolean displayEnabled, int value) {
        panel.setDisplayEnabled(displayEnabled);
        return new LabelPanel(value);
    }
}
