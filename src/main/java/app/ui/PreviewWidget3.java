/*
 * Builds a preview entry for a message's slot and handles its confirm flow. The constructor wires
 * the confirm and slot listeners. It lays out the child widgets in one of two groupings, chosen by
 * whether battleCommand is visible. On confirm, the profile's points are checked against the
 * message's required level. Too few opens a dialog whose action is reconnect; enough opens a
 * confirmation whose action is sendPacket, which sends the request and then refreshes.
 */
package app.ui;

public final class PreviewWidget3 extends BaseWidget {

    /**
     * The base class receives the category and sub-id of the message's slot.
     */
    public PreviewWidget3(Message3 message) {
        super(
                message.getSlot()
                        .getCategory(),
                message.getSlot()
                        .getSubId());
        this.setStyleName("previewwidget");
        TileSlotTable slot = message.getSlot();
        this.root = new ActionButton();

        // The listener captures both message and slot, so showConfirm works with the slot object
        // read during construction.
        this.confirmEvent.addListener(() -> showConfirm(message, slot));
        this.itemSlot.addListener(this::refresh);

        this.addChild(this.root);

        // The two branches differ only in battleCommand: when it is visible, it leads the
        // horizontal group and gets its own entry ahead of the delayed block in the vertical
        // group.
        if (this.battleCommand.isVisible()) {
            this.root.setHorizontalGroup(this.root
                    .builder()
                    .combine(
                            this.root.source(this.battleCommand),
                            this.root.source(this.counter, this.overrideNotice),
                            this.root.source(this.deviceWatcher),
                            this.root.source(this.titleLabel),
                            this.root.source(this.descriptionLabel),
                            this.root.source(this.detailLabel),
                            this.root.sourceOf(this.confirmEvent, this.itemSlot)
                    )
            );
            // The remaining children are grouped behind delay(300) in the vertical layout.
            this.root.setVerticalGroup(this.root.groupBuilder().combine(
                    this.root.builder().not().equalTo(this.battleCommand).not(),
                    this.root.builder()
                            .delay(300)
                            .then(
                                    this.root.groupBuilder().combine(
                                            this.root.sourceOf(this.counter).not().equalTo(this.overrideNotice),
                                            this.root.sourceOf(this.deviceWatcher),
                                            this.root.sourceOf(this.titleLabel),
                                            this.root.sourceOf(this.descriptionLabel),
                                            this.root.sourceOf(this.detailLabel),
                                            this.root.source(this.confirmEvent, this.itemSlot)
                                    )
                            )
            ));
        } else {
            this.root.setHorizontalGroup(this.root
                    .builder()
                    .combine(
                            this.root.source(this.counter, this.overrideNotice),
                            this.root.source(this.deviceWatcher),
                            this.root.source(this.titleLabel),
                            this.root.source(this.descriptionLabel),
                            this.root.source(this.detailLabel),
                            this.root.sourceOf(this.confirmEvent, this.itemSlot)
                    )
            );
            this.root.setVerticalGroup(this.root.groupBuilder().combine(
                    this.root.builder()
                            .delay(300)
                            .then(
                                    this.root.groupBuilder().combine(
                                            this.root.sourceOf(this.counter).not().equalTo(this.overrideNotice),
                                            this.root.sourceOf(this.deviceWatcher),
                                            this.root.sourceOf(this.titleLabel),
                                            this.root.sourceOf(this.descriptionLabel),
                                            this.root.sourceOf(this.detailLabel),
                                            this.root.source(this.confirmEvent, this.itemSlot)
                                    )
                            )
            ));
        }
    }

    /**
     * Used as the dialog action when points fall short; it shows the banner only while
     * platformInfo has a current window and otherwise does nothing.
     */
    public static void reconnect() {
        if (ServiceRegistry.platformInfo.currentWindow != null) {
            GameGlobals.versionInfo.showDonateBanner();
        }
    }

    @Override
    public final boolean handleEvent(Event2 event) {
        // Returns false for every event and handles none.
        return false;
    }

    @Override
    public final void dispose() {
        // Clears the root container before the widget itself, then aligns the widget to center.
        this.root.clear();
        this.clear();
        this.align(Align.CENTER, 0);
    }

    public final void showConfirm(Message3 message, TileSlotTable slot) {
        // The test is strictly less-than. With 40 points and a required level of 50, the dialog
        // opens and nothing is sent; at 50 points, the confirmation shows.
        if (GameGlobals.versionInfo.profile.points < message.requiredLevel) {
            String title = Text.get(3011);
            String text = Text.get(3012);
            String button = Text.get(Keys.BUY_CURRENCY);
            GameRoot.dialogs.showDialog(new ConfirmDialog5(title, text, button, PreviewWidget3::reconnect, null));
            return;
        }
        int textId = 3009;
        // The first argument adds the display name of the slot category's color variant in
        // parentheses, but only when the slot is available. The second argument is the required
        // level as text.
        String[] textArgs = new String[]{
                message.getName() + (slot.isAvailable() ? " (" + ColorVariant.fromId(this.avatars.colorVariants[message.getSlot().category.index]).getDisplayName() + ")" : ""), StringBuilders.append(new StringBuilder(), message.requiredLevel, "")
        };
        String text = Text.format(textId, textArgs);
        // sendPacket runs only through this lambda, when the confirmation is accepted.
        GameRoot.dialogs.showDialog(new ConfirmDialog5(text, () -> sendPacket(message), null));
    }

    public final void sendPacket(Message3 message) {
        GameClient client = GameGlobals.versionInfo;
        // The request uses the color variant of the category of the message's slot.
        byte slot = this.avatars.colorVariants[message.getSlot().category.index];

        // The request carries the variant byte, the message's item id and its required level.
        client.connection.sendPacket(new PositionWriter(slot, message.itemId, message.requiredLevel));
        // The widget refreshes once the packet has been handed to the connection.
        this.refresh();
    }
}
