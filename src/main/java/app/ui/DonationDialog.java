package app.ui;

public final class DonationDialog extends WindowBase {

    public DonationDialog(final String url) {
        // Closing the dialog dismisses the popup the root holds (this dialog).
        this.setOnClose(this::close);

        final ActionButton panel = new ActionButton();
        this.setStyleId("donation-link-dialog");
        this.setTitle(Text.get(1132));
        final TextLabel message = new TextLabel(Text.get(1373));
        // Holds the link as read-only text so it can be seen but not edited.
        final NumberField urlField = new NumberField();
        urlField.setText(url);
        urlField.setReadOnly(true); // read only
        final Button cancel = new Button(Text.get(65));
        cancel.setOnClick(this::close);
        final Button donate = new Button(Text.get(1133));
        // The donate button opens the link but leaves the dialog open.
        donate.setOnClick(() -> {
            showDonationNotice(url);
        });

        panel.setHorizontalGroup(
                panel.horizontalGroup()
                        .add(message) // first row
                        .add(urlField) // second row
                        .addGroup(panel.horizontalGroup().addPair(donate, cancel)) // third row with donate and cancel
                        .build() // build group
        );
        // Donate and cancel sit side by side in the horizontal group and are stacked in the
        // vertical group, so both line up in the third row.
        panel.setVerticalGroup(
                panel.verticalGroup()
                        .add(message) // first row
                        .add(urlField) // second row
                        .addGroup(panel.verticalGroup().add(donate).add(cancel)) // third row with donate and cancel
        );

        this.setContent(panel);
    }

    public static void showDonationNotice(String url) {
        // The notice appears only when openUrl reports success; on failure the user gets no
        // message.
        if (ServiceRegistry.displayManager.openUrl(url)) {
            GameGlobals.versionInfo.showMessage(Text.get(1134), Channels.GAME_NOTIFICATIONS);
        }
    }

    public final void close() {
        // GameClient.showDonateBanner keeps this dialog in the root's popup slot.
        GameRoot root = GameRoot.current;
        // Tolerates a second close call: nothing happens once the popup is null.
        if (root.popup != null) {
            root.popup.dismiss();
            root.popup = null;
        }
    }
}
