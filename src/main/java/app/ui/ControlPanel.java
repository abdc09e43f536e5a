package app.ui;

/**
 * The root's control panel (GameRoot.controlPanel) whose confirm and cancel buttons ActionPacket
 * enables again when the server answers an action. The code doesn't give this class's own behaviour
 * (nothing creates one, nothing disables the buttons): a plain widget that holds the two buttons.
 */
public class ControlPanel extends Widget3 {
    public final Button confirmButton = new Button(Text.get(Keys.OK));
    public final Button cancelButton = new Button(Text.get(Keys.CANCEL));

    public ControlPanel() {
        addChild(this.confirmButton);
        addChild(this.cancelButton);
    }
}
