package app.ui;

/**
 * Panel listing up to five item buttons in a two-column grid, navigated with
 * directional keys, plus a return button.
 */
public final class TmLearnPanel extends ActionButton implements InputListener {
    public final InventoryFrame inventoryScreen;
    public final ActionButton layoutPanel;
    public final ButtonWidget2 backButton;
    public final Command2[] itemButtons;
    public int selectedIndex = 0;
    public final int columns = 2;

    public TmLearnPanel(InventoryFrame inventoryScreen, Descriptor2 tmDescriptor, Card card) {
        this.inventoryScreen = inventoryScreen;
        setStyleClass("tm-learn-inner-panel");

        // Five item buttons
        itemButtons = new Command2[5];
        for (byte i = 0; i < itemButtons.length; i++) {
            itemButtons[i] = new Command2("", "");
            itemButtons[i].setStyleClass("item-move-dialog-button");
            itemButtons[i].setAlignment(Align.RIGHT);
        }
        for (byte i = 0; i < itemButtons.length; i++) {
            // Slots 0-3 come from the card owner's slots; slot 4 shows the entry of the TM
            // descriptor itself.
            short itemId = i == 4 ? tmDescriptor.getEntry().getId() : card.getOwner().getMove(i);
            // An id of 0 means an empty slot: the button shows "-", has no icon, badge or tooltip,
            // and stays disabled.
            if (itemId == 0) {
                itemButtons[i].setText("-");
                itemButtons[i].setHint("");
                itemButtons[i].setEnabled(false);
                itemButtons[i].getIcon().clearFrames();
                itemButtons[i].setTooltip(null);
            } else {
                itemButtons[i].setEnabled(true);
                CardDefinition def = Catalog.getInstance().getCard(itemId);
                itemButtons[i].setTooltip(TooltipFactory.create(def, card));
                itemButtons[i].setHint(Icons.getIconName(def));
                itemButtons[i].setText(def.getNameText());
                // The loop variable is copied to a final local so the click lambda can capture
                // this button's slot index.
                final byte ii = i;
                itemButtons[i].setOnClick(() -> useItem(inventoryScreen, tmDescriptor, card, ii));
                itemButtons[i].getIcon().setRegions(Assets.getInstance().getRegion(def.getTypeFor(card.getOwner()).typeName));
                itemButtons[i].getIcon().setOffset(153, 10);
            }
        }
        // Slot 4 is always disabled after setup, even when it holds an item, so it can be shown
        // and focused but never clicked.
        itemButtons[4].setEnabled(false);

        ButtonWidget2 back = new ButtonWidget2(Text.get(Keys.RETURN), 96, 30);
        backButton = back;
        back.setStyleClass("battle-button-return");
        back.setOnClick(new TaskRunner3(inventoryScreen));

        // Layout container
        ActionButton layout = new ActionButton();
        layoutPanel = layout;
        // The vertical group stacks three rows, 0-1, 2-3 and 4, with a gap of 18 between them.
        // Grid layout: 2 items per row, 5 items total
        GroupBase r0 = layout.parallelGroup().addWidgets(itemButtons[0], itemButtons[1]);
        GroupBase r1 = layout.parallelGroup().addWidgets(itemButtons[2], itemButtons[3]);
        GroupBase r2 = layout.parallelGroup().addWidgets(itemButtons[4]);
        layout.setVerticalGroup(layout.sequentialGroup().addGroup(r0).addGap(18).addGroup(r1).addGap(18).addGroup(r2));

        // The horizontal group forms two columns: even indices on the left and odd indices on the
        // right, so button 4 sits alone under button 2.
        GroupBase f0 = layout.parallelGroup().addWidgets(itemButtons[0], itemButtons[2], itemButtons[4]);
        GroupBase f1 = layout.parallelGroup().addWidgets(itemButtons[1], itemButtons[3]);
        layout.setHorizontalGroup(layout.sequentialGroup().addGroup(f0).addGroup(f1));

        addChild(layout);
        addChild(back);
    }

    public static void useItem(InventoryFrame inventoryScreen, Descriptor2 tmDescriptor, Card card, byte instIdx) {
        ItemInfo itemEntry = tmDescriptor.info;
        short itemIdx = itemEntry.typeCode;
        CacheKey2 itemDefKey = itemEntry.owner;
        CacheKey2 cardDefKey = card.key;
        // The target count passed with the request is always 1.
        int target = 1;
        // Panels are reset before the use request is sent.
        inventoryScreen.resetPanels();
        GameGlobals.versionInfo.dispatchAction(itemIdx, itemDefKey, cardDefKey, (short) target, instIdx);
    }

    @Override
    public final void onShow() {
        drawBackground = false;
        if (selectedIndex >= 0 && selectedIndex < itemButtons.length)
            FocusManager2.requestFocus(itemButtons[selectedIndex]);
    }

    @Override
    public final boolean handleEvent(Event2 event) {
        if (InputUtil.isKeyEvent(event.type) && event.isPressed()) {
            int inputMode = GameConfig.inputMode;
            if (Suit.CONFIRM != null && Suit.CONFIRM.matches(event.keyCode)) {
                // CONFIRM runs the click handlers only when the focused button is enabled, so
                // empty slots and slot 4 do nothing.
                Command2 btn = itemButtons[selectedIndex];
                if (btn.enabled) btn.fireClick();
            } else {
                if (Suit.CANCEL != null && Suit.CANCEL.matches(event.keyCode)) {
                    backButton.fireClick();
                }
                if (Suit.RIGHT != null && Suit.RIGHT.matches(event.keyCode)) {
                    int next = selectedIndex + 1;
                    // Moving right is blocked when the next index starts a new row. From 1, next
                    // is 2 and 2 % 2 == 0, so the selection stays; from 4, next is 5, which is
                    // odd but past the last button, so the selection stays.
                    if (next % columns != 0 && next < itemButtons.length) selectedIndex = next;
                } else if (Suit.LEFT != null && Suit.LEFT.matches(event.keyCode)) {
                    // Moving left tests selectedIndex + 1, so an index in the left column (next %
                    // 2 == 1) does not move. From 3, next is 4, which is even, so the selection
                    // goes to 2.
                    int next = selectedIndex + 1;
                    if (next % columns != 1) selectedIndex--;
                } else if (Suit.UP != null && Suit.UP.matches(event.keyCode)) {
                    int next = selectedIndex - columns;
                    if (next >= 0) selectedIndex = next;
                } else if (Suit.DOWN != null && Suit.DOWN.matches(event.keyCode)) {
                    int next = selectedIndex + columns;
                    // Moving down from 3 gives 5, which is past the five buttons, so the selection
                    // stays on 3.
                    if (next < itemButtons.length) selectedIndex = next;
                }
                // A selection outside the buttons (none of the keys above leaves one) would get
                // no focus request.
                if (selectedIndex >= 0 && selectedIndex < itemButtons.length)
                    FocusManager2.requestFocus(itemButtons[selectedIndex]);
            }
            // Every pressed key is consumed here, including keys that match no direction, so none
            // of them reach the superclass.
            return true;
        }
        return super.handleEvent(event);
    }

    @Override
    public final void layout() {
        layoutPanel.setSize(inventoryScreen.getInnerWidth(), inventoryScreen.getInnerHeight());
        // The grid sits 50 units below the screen's content origin plus its offset.
        layoutPanel.setPosition(inventoryScreen.getInnerX(), inventoryScreen.getInnerY() + 50);
        layoutPanel.setPadding(5, 8, 5, 8);
        backButton.pack();
        // The back button is packed first so that its size is known when it is pinned 5 units from
        // the right and 6 from the bottom of the bag (the whole screen on touch, a window here).
        backButton.setPosition(
            inventoryScreen.getInnerX() + inventoryScreen.getInnerWidth() - backButton.width - 5,
            inventoryScreen.getInnerY() + inventoryScreen.getInnerHeight() - backButton.height - 6);
    }
}
