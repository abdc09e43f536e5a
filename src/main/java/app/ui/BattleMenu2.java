/*
 * Builds a move-selection dialog with five move buttons and a return button, and turns clicks and
 * key presses into sendCommand calls. The constructor fills slots 0 to 3 from the card owner's
 * moves and slot 4 from the given attack, and wires each filled slot to send its own index. The
 * return button and the cancel key send -1. canAccept moves selectedIndex over a two-column index
 * grid, refocuses the selected button and fires it on confirm. layout fixes the panel size and
 * position relative to GameGlobals.tutorialState.
 */
package app.ui;

/**
 * Move selection panel: four move buttons in a two-column grid, a fifth slot
 * for the given attack (kept disabled) and a return button.
 */
public final class BattleMenu2 extends DialogBase {
    /**
     * Index into buttons of the focused slot; canAccept keeps it within 0..4.
     */
    public int selectedIndex;
    public final int columns;
    public final Command2[] buttons;
    public final ButtonWidget2 returnButton;
    public final ActionButton panel;

    public BattleMenu2(final byte player, final short attack, final Card card) {
        super(player, DialogType.MOVE_SELECT);
        this.selectedIndex = 0;
        this.columns = 2;
        this.setStyleClass("messagebox");
        (this.panel = new ActionButton()).setStyleClass("npc-interaction-panel");
        this.panel.setOpaque(true);
        this.buttons = new Command2[5];
        for (int i = 0; i < this.buttons.length; ++i) {
            (this.buttons[i] = new Command2("", "")).setStyleClass("battle-move-button-left");
            this.buttons[i].setAlignment(Align.RIGHT);
        }
        for (byte id = 0; id < this.buttons.length; ++id) {
            // Slot 4 takes the passed attack; a move id of 0 marks an empty slot.
            final short move = (id == 4) ? attack : card.getOwner().getMove(id);
            if (move == 0) {
                // An empty slot shows "-" and is disabled, and its icon and tooltip are cleared so
                // nothing stale remains from a reused button.
                this.buttons[id].setText("-");
                this.buttons[id].setHint("");
                this.buttons[id].setEnabled(false);
                this.buttons[id].getIcon().clearFrames();
                this.buttons[id].setTooltip(null);
                this.buttons[id].refresh();
            }
            else {
                this.buttons[id].setEnabled(true);
                final CardDefinition ord = Catalog.getInstance().getCard(move);
                this.buttons[id].setTooltip(TooltipFactory.create(ord, card));
                this.buttons[id].setHint(Icons.iconFor(ord));
                this.buttons[id].setText(ord.getNameText());
                // Copied into a final local so the lambda captures this slot's index; the loop
                // variable changes and cannot be captured.
                final byte index = id;
                this.buttons[id].setOnClick(() -> this.sendCommand(index));
                final MonsterType effect = ord.getTypeFor(card.getOwner());
                this.buttons[id].getIcon().setRegions(Assets.getInstance().getImage(effect.typeName));
                this.buttons[id].getIcon().setOffset(153, 10);
                this.buttons[id].setText(ord.getNameText());
                this.buttons[id].refresh();
            }
        }
        // Slot 4 is always disabled, even for a non-zero attack, so it can take focus but confirm
        // does nothing there.
        this.buttons[4].setEnabled(false);
        this.returnButton = new ButtonWidget2(Text.get(Keys.RETURN), 96, 30);
        this.returnButton.setStyleClass("battle-button-return");
        this.returnButton.setOnAction(() -> this.sendCommand((byte)(-1)));
        // The horizontal groups form the rows 0,1,4 and 2,3. The vertical groups form the columns
        // 0/2, 1/3 and 4 alone, so slot 4 sits to the right of slot 1.
        this.panel.setHorizontalGroup(this.panel.newParallelGroup().addGroups(this.panel.newSequentialGroup().addWidgets(this.buttons[0], this.buttons[1], this.buttons[4]), this.panel.newSequentialGroup().addWidgets(this.buttons[2], this.buttons[3])));
        this.panel.setVerticalGroup(this.panel.newParallelGroup().addGroups(this.panel.newSequentialGroup().addWidgets(this.buttons[0], this.buttons[2]), this.panel.newSequentialGroup().addWidgets(this.buttons[1], this.buttons[3]), this.panel.newSequentialGroup().addWidgets(this.buttons[4])));
        this.addChild(this.panel);
        this.addChild(this.returnButton);
    }

    @Override
    public final void readState(final UpdateHook stretching) {
        super.readState(stretching);
        // Stretches the panel to the screen width at 240 high; layout later sets its own fixed
        // size.
        this.panel.setSize(GameGlobals.tutorialState.getWidth(), 240);
    }

    @Override
    public final void layout() {
        this.panel.setSize(800, 115);
        // Centers the 800-wide panel. For example, a 1280x720 screen gives x = 640 - 400 = 240 and
        // y = (720 - 500) / 4 + 350 = 405.
        this.panel.setPosition(GameGlobals.tutorialState.getWidth() / 2 - 400, (GameGlobals.tutorialState.getHeight() - 500) / 4 + 350);
        this.returnButton.pack();
        this.returnButton.setMinimumSize(128, 24);
        // Anchors the return button to the panel's bottom-right corner; it is packed first so its
        // width and height are current.
        this.returnButton.setPosition(this.panel.getRight() - this.returnButton.width, this.panel.getBottom() - this.returnButton.height);
        this.pack();
    }

    @Override
    public final boolean canAccept(final int key) {
        if (Suit.RIGHT != null && Suit.RIGHT.matches(key)) {
            // Navigation treats index i as row i / 2 and column i % 2. Right goes from 0 to 1 and
            // from 2 to 3, and stays put from 1, 3 or 4. Down goes from 2 to 4, and up goes from 4
            // back to 2.
            if ((this.selectedIndex + 1) % this.columns != 0 && this.selectedIndex + 1 < this.buttons.length) {
                ++this.selectedIndex;
            }
        }
        else if (Suit.LEFT != null && Suit.LEFT.matches(key)) {
            if ((this.selectedIndex + 1) % this.columns != 1) {
                --this.selectedIndex;
            }
        }
        else if (Suit.UP != null && Suit.UP.matches(key)) {
            if (this.selectedIndex - this.columns >= 0) {
                this.selectedIndex -= this.columns;
            }
        }
        else if (Suit.DOWN != null && Suit.DOWN.matches(key)) {
            if (this.selectedIndex + this.columns < this.buttons.length) {
                this.selectedIndex += this.columns;
            }
        }
        // Focus is requested again on every key, including keys that do not move the selection.
        if (this.selectedIndex >= 0 && this.selectedIndex < this.buttons.length) {
            FocusManager2.requestFocus(this.buttons[this.selectedIndex]);
        }
        // Confirm fires the selected button only if it is enabled and the dialog is active; cancel
        // needs no active check.
        if (Suit.CONFIRM != null && Suit.CONFIRM.matches(key) && this.isActive()) {
            final Button button = this.buttons[this.selectedIndex];
            if (button.enabled) {
                button.fireClick();
            }
        }
        else if (Suit.CANCEL != null && Suit.CANCEL.matches(key)) {
            this.sendCommand((byte)(-1));
        }
        // Returns true for every key, handled or not.
        return true;
    }

    @Override
    public final boolean isOpen() {
        // Always false, as is isClosing.
        return false;
    }

    @Override
    public final boolean isClosing() {
        return false;
    }

    @Override
    public final void resize(final int width, final int height) {
    }
}
