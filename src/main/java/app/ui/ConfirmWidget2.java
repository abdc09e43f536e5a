/*
 * Builds a window with a prompt label, a second label, a number field of at most 16 characters, an
 * action button and a cancel button. With useSecond set, the action button sends a LoginPacket at
 * once with the field's text and its last flag true. Otherwise it closes the ability window and
 * shows a confirmation dialog, and confirming sends the same packet with the flag false. Cancel
 * also closes the ability window.
 */
package app.ui;

public final class ConfirmWidget2 extends Window {
    public final ActionButton panel;
    public final NumberField layout;
    public final Button secondButton;

    public ConfirmWidget2(final HudScreen hud, boolean useSecond, final short value) {
        super(false, false);
        setStyleName("confirm-widget");
        panel = new ActionButton();
        panel.setStyleName("confirm-panel");
        TextLabel label = new TextLabel(Strings2.get(100002));
        layout = new NumberField();
        layout.setupInput();
        label.setupLabel();
        layout.setMaxLength(16);
        TextLabel label2 = new TextLabel(Strings2.get(1053));
        // Both branches assign secondButton exactly once, as its final field requires; only the
        // label and the click action differ.
        if (useSecond) {
            secondButton = new Button(Strings2.get(2991));
            secondButton.setOnClick(() -> sendWithPrompt(value));
        } else {
            secondButton = new Button(Strings2.get(Keys.confirmText));
            secondButton.setOnClick(() -> openNetworkDialog(hud, value));
        }
        Button button1 = new Button(Strings2.get(Keys.cancelText));
        button1.setOnClick(hud::closeAbilityWindow);
        panel.setHorizontalGroup(panel.sequential().add(label).addGroup(panel.parallel().addPair(label2, layout)).addGroup(panel.sequential().addPair(secondButton, button1)).stretch());
        panel.setVerticalGroup(panel.parallel().add(label).addGroup(panel.sequential().addPair(label2, layout)).addGroup(panel.parallel().add(secondButton).add(button1)));
        setContent(panel);
    }

    public final void openNetworkDialog(HudScreen hud, final short league) {
        hud.closeAbilityWindow();
        // The dialog message is formatted from the field's text now, but sendWithoutPrompt reads
        // the text again when the dialog is confirmed.
        GameRoot.screen.showDialog(new ConfirmDialog5(Strings2.format(100004, this.layout.model.text), () -> sendWithoutPrompt(league), this));
    }

    public final void sendWithoutPrompt(short league) {
        GameGlobals.versionInfo.connection.sendPacket(new LoginPacket(league, layout.model.text, "", false));
    }

    public final void sendWithPrompt(short league) {
        GameGlobals.versionInfo.connection.sendPacket(new LoginPacket(league, layout.model.text, "", true));
    }

    @Override
    public final void onAttach(Event event) {
        super.onAttach(event);
        // Focus moves to the number field each time the window is attached.
        FocusManager2.requestFocus(layout);
    }

    @Override
    public final void layout() {
        super.layout();
        panel.pack();
        refreshBounds();
        panel.setAlign(Align.CENTER);
    }
}
