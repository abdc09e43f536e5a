/*
 * Builds a centred panel with a message, two text fields that take only letters, an action button
 * and a cancel button. When creating, the action button sends a LoginPacket with the last argument
 * true at once. Otherwise it opens a ConfirmDialog5 that shows both field texts, and confirming it
 * sends the packet with false. Both packet paths, and the dispose in showConfirm and closeCurrent,
 * work on the HudScreen and flag passed to the constructor. The field texts are read when a button
 * is clicked, not when the dialog is built.
 */
package app.ui;

public final class ConfirmDialog8 extends Widget3 {

    /**
     * Holds at most 16 characters; its text is the first value in every packet and in the
     * confirmation text.
     */
    public final NumberField leftText;
    /**
     * Holds at most 4 characters; its text is the second value in every packet and in the
     * confirmation text.
     */
    public final NumberField rightText;
    public final Button sceneButton;
    public final ActionButton panel;

    public ConfirmDialog8(final HudScreen screen, final boolean isCreate, short flag) {
        setName("confirm-widget");
        panel = new ActionButton();
        panel.setName("confirm-panel");
        TextLabel messageLabel = new TextLabel(Text.get(100011));
        leftText = new NumberField();
        rightText = new NumberField();

        leftText.setMaxLength(16);
        // The pattern is one character class: ASCII letters plus the Latin-1 letters from U+00C0
        // to U+00FF, except U+00D7 and U+00F7.
        leftText.setPattern("[a-zA-Z\u00c0\u00c1\u00c2\u00c3\u00c4\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u00d0\u00d1\u00d2\u00d3\u00d4\u00d5\u00d6\u00d8\u00d9\u00da\u00db\u00dc\u00dd\u00de\u00df\u00e0\u00e1\u00e2\u00e3\u00e4\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5\u00f6\u00f8\u00f9\u00fa\u00fb\u00fc\u00fd\u00fe\u00ff]");
        leftText.build();
        // Uses the same letter class as leftText, but with a length limit of 4 instead of 16.
        rightText.setMaxLength(4);
        rightText.setPattern("[a-zA-Z\u00c0\u00c1\u00c2\u00c3\u00c4\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u00d0\u00d1\u00d2\u00d3\u00d4\u00d5\u00d6\u00d8\u00d9\u00da\u00db\u00dc\u00dd\u00de\u00df\u00e0\u00e1\u00e2\u00e3\u00e4\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5\u00f6\u00f8\u00f9\u00fa\u00fb\u00fc\u00fd\u00fe\u00ff]");
        rightText.build();
        TextLabel leftLabel;
        TextLabel rightLabel;
        leftLabel = new TextLabel(Text.get(2729));
        rightLabel = new TextLabel(Text.get(2730));
        leftLabel.getText();
        rightLabel.getText();
        boolean creating = isCreate;
        // The lambdas capture flag, so the packet carries the flag given to the constructor,
        // whichever path is taken.
        if (creating) {
            sceneButton = new Button(Text.get(2991));
            sceneButton.setOnClick(() -> this.sendCreate(flag));
        } else {
            sceneButton = new Button(Text.get(Keys.confirmText));
            sceneButton.setOnClick(() -> this.showConfirm(screen, flag));
        }
        Button cancelButton = new Button(Text.get(Keys.CANCEL_LABEL));
        cancelButton.setOnClick(() -> closeCurrent(screen));
        // Each label and its field form a sequential group here, and the two buttons a parallel
        // one; the grouping for setContent below swaps these, with each pair parallel and the
        // buttons in sequence.
        GroupBase root = panel.createParallelGroup().add(messageLabel).addGroup(panel.createSequentialGroup().with(leftLabel, leftText)).addGroup(panel.createSequentialGroup().with(rightLabel, rightText)).addGroup(panel.createParallelGroup().with(sceneButton, cancelButton)).build();
        panel.setLayout(root);
        GroupBase container = panel.createSequentialGroup().add(messageLabel).addGroup(panel.createParallelGroup().with(leftLabel, leftText)).addGroup(panel.createParallelGroup().with(rightLabel, rightText)).addGroup(panel.createSequentialGroup().add(sceneButton).add(cancelButton));
        panel.setContent(container);
        addChild(panel);
    }

    /**
     * Closes this dialog first, so the confirmation is never stacked over it.
     */
    public final void showConfirm(final HudScreen screen, short flag) {
        if (screen.partyWindow != null) {
            screen.partyWindow.dispose();
            screen.partyWindow = null;
        }
        // Text 100013 is formatted with both field texts. Confirming runs sendJoin with the same
        // flag, and this dialog is the third argument.
        GameRoot.screenStack.show(new ConfirmDialog5(Text.format(100013, leftText.getText(), rightText.getText()),
                () -> this.sendJoin(flag),
                this));
    }

    /**
     * Sends the current texts of both fields with the last argument true; sendJoin sends the same
     * packet with false.
     */
    public final void sendCreate(short flag) {
        // The connection is reached through the GameClient kept in GameGlobals.versionInfo.
        final GameClient client = GameGlobals.versionInfo;
        client.connection.sendPacket(new LoginPacket(flag, leftText.getText(), rightText.getText(), true));
    }

    @Override
    public final void layout() {
        // The panel takes its preferred size before it is centred.
        panel.pack();
        super.layout();
        panel.align(Align.CENTER);
    }

    @Override
    public final void onShow() {
        // Each time the dialog is shown, focus goes back to the first field.
        FocusHelper.requestFocus(leftText);
    }

    /**
     * Used as the confirmation callback that showConfirm gives to ConfirmDialog5.
     */
    public final void sendJoin(final short flag) {
        final GameClient client = GameGlobals.versionInfo;
        client.connection.sendPacket(new LoginPacket(flag, leftText.getText(), rightText.getText(), false));
    }

    /**
     * Does nothing when the dialog is not open, and it clears the reference so a second call is
     * harmless.
     */
    public static void closeCurrent(final HudScreen current) {
        // The cancel button calls this, and showConfirm runs the same check before it opens the
        // confirmation.
        if (current.partyWindow != null) {
            current.partyWindow.dispose();
            current.partyWindow = null;
        }
    }
}
