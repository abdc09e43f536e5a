package app.ui;

/**
 * The options panel whose send-delay switch DelayedToggle flips. The code doesn't give this class:
 * its plainest form from that caller, a panel holding the switch's button, whose indicator check box
 * shows whether the delay is on.
 */
public class OptionsPanel extends Widget3 {
    public final Button toggleButton = new Button();

    public OptionsPanel() {
        toggleButton.indicator = new Checkbox();
        toggleButton.indicator.setChecked(Settings.delay != 0);
        toggleButton.addChild(toggleButton.indicator);
        addChild(toggleButton);
    }
}
