/*
 * A dialog that offers four slot buttons, one for each slot id of the card's owner, plus a return
 * button, laid out two per row. Clicking an enabled slot sends its 1-based slot number through
 * sendCommand, and the return button sends -1. canAccept moves selectedIndex around the two-column
 * grid, focuses that button, and fires it on confirm or sends -1 on cancel. layout sizes the
 * return button for the device type, packs the dialog and centers it on the tutorial state's
 * dimensions.
 */
package app.ui;

public final class MessageBox2 extends DialogBase {
    public final TableView panel;
    public final Command2[] buttons;
    /**
     * Used by canAccept's arithmetic to keep selection moves inside the grid of four buttons.
     */
    public final int columns = 2;
    public final ButtonWidget2 returnButton;
    /**
     * Starts at 0, the first slot button, because it is never assigned in the constructor.
     */
    public int selectedIndex;

    public MessageBox2(final byte modifier, final Card card) {
        super(modifier, DialogType.CODE_23);
        TableView cardSelection = new TableView();
        panel = cardSelection;
        setStyleClass("messagebox");
        cardSelection.setStyleClass("msgbox-move-selection-panel");
        panel.setExpand(true);
        buttons = new Command2[4];
        for (byte i = 0; i < buttons.length; ++i) {
            buttons[i] = new Command2("", "");
            buttons[i].setStyleClass("msgbox-move-selection-button");
            buttons[i].setAlignment(Align.RIGHT);
        }
        for (byte i = 0; i < buttons.length; ++i) {
            short seat = card.getOwner().getSlotId(i);
            CardDefinition def = Catalog.getInstance().getCard(seat);
            // A slot id below 1, or one the catalog does not know, becomes a disabled "--" button
            // with no icon frames and no tooltip. It gets no click handler, so it cannot send a
            // slot command.
            if (seat < 1 || def == null) {
                buttons[i].setLabel("--");
                buttons[i].setHint("");
                buttons[i].setEnabled(false);
                buttons[i].getIcon().clearFrames();
                buttons[i].setTooltip(null);
                continue;
            }
            buttons[i].setEnabled(true);
            buttons[i].setHint(Icons.iconFor(def));
            buttons[i].setLabel(def.getNameText());
            buttons[i].getIcon().setRegions(Assets.getInstance().getSprite(def.getTypeFor(card.getOwner()).typeName));
            // Touch and mobile devices get a scaled-up icon and no tooltip, while other devices
            // get a tooltip built from the definition and the card.
            if (GameGlobals.isTouchOrMobile()) {
                buttons[i].getIcon().setOffset(193, 18);
                buttons[i].getIcon().setScale(2);
            } else {
                buttons[i].getIcon().setOffset(182, 10);
                buttons[i].setTooltip(TooltipFactory.create(def, card));
            }
            // The lambda needs a final copy of the loop byte. Sending slot + 1 maps index 0 to 1
            // and index 3 to 4, which keeps -1 free for the return command.
            final byte slot = i;
            buttons[i].setOnClick(() -> sendCommand((byte) (slot + 1)));
        }
        if (GameGlobals.isTouchOrMobile()) {
            returnButton = new ButtonWidget2("", 80, 80);
        } else {
            returnButton = new ButtonWidget2(Text.translate(Keys.RETURN), 106, 30);
        }
        returnButton.setStyleClass("msgbox-return");
        returnButton.setOnClick(() -> sendCommand((byte) -1));
        // Calling row() before buttons 0 and 2 starts each pair, so button 0 sits above button 2
        // and button 1 sits above button 3, as canAccept's column arithmetic expects.
        panel.row().add(buttons[0]);
        panel.addChild(buttons[1]);
        panel.row().add(buttons[2]);
        panel.addChild(buttons[3]);
        panel.addChild(returnButton);
        if (GameGlobals.isTouchOrMobile()) {
            panel.insets.setTop(4);
            panel.insets.setBottom(4);
            panel.insets.setLeft(10);
            panel.insets.setRight(10);
        } else {
            panel.insets.setAll(10);
        }
        addChild(panel);
    }

    @Override public final boolean canAccept(final int key) {
        if (Suit.RIGHT != null && Suit.RIGHT.matches(key)) {
            // Right moves only out of the left column: index 0 gives (0 + 1) % 2 = 1 and moves to
            // 1, while index 1 gives 0 and stays.
            if ((selectedIndex + 1) % columns != 0) {
                ++selectedIndex;
            }
        } else if (Suit.LEFT != null && Suit.LEFT.matches(key)) {
            // Left moves only out of the right column: index 1 gives 2 % 2 = 0 and moves to 0,
            // while index 0 gives 1 and stays.
            if ((selectedIndex + 1) % columns != 1) {
                --selectedIndex;
            }
        } else if (Suit.UP != null && Suit.UP.matches(key)) {
            if (selectedIndex - columns >= 0) {
                selectedIndex -= columns;
            }
        } else if (Suit.DOWN != null && Suit.DOWN.matches(key)) {
            // Down moves only while a button exists a row below: 1 goes to 3, but 2 + 2 = 4 is not
            // below 4, so index 2 stays.
            if (selectedIndex + columns < buttons.length) {
                selectedIndex += columns;
            }
        }
        if (selectedIndex >= 0 && selectedIndex < buttons.length) {
            FocusManager2.requestFocus(buttons[selectedIndex]);
        }
        // Confirm only acts while the dialog is active, and it does nothing on a disabled slot
        // button.
        if (Suit.CONFIRM != null && Suit.CONFIRM.matches(key) && isActive()) {
            Button selected = buttons[selectedIndex];
            if (selected.enabled) selected.fireClick();
        } else if (Suit.CANCEL != null && Suit.CANCEL.matches(key)) {
            sendCommand((byte) -1);
        }
        // Returning true for every key, including ones with no effect, consumes all input while
        // this box is shown.
        return true;
    }

    @Override public final boolean isOpen() {
        return false;
    }

    @Override public final boolean isClosing() {
        return false;
    }

    @Override public final void layout() {
        if (!GameGlobals.isTouchOrMobile()) {
            returnButton.setSize(106, 24);
        } else {
            returnButton.setFixedSize(72, 72);
        }
        pack();
        panel.pack();
        // pack runs first so that width and height are current when the dialog is centered at half
        // the screen size minus half its own size.
        setPosition(GameGlobals.tutorialState.getWidth() / 2 - width / 2, GameGlobals.tutorialState.getHeight() / 2 - height / 2);
    }

    @Override public final void resize(int width, int height) {
    }
}
