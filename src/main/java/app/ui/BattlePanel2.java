/*
 * Builds a battle panel of five move buttons and a return button, moves focus among them with
 * direction keys, and sends the chosen move to the server. The constructor fills slots 0 to 3 from
 * the owner's moves and slot 4 from the battle's text id, giving each button a DeferredCall
 * carrying its slot number. confirmMove shows a confirmation popup whose accept action calls
 * submitMove or submitMoveWithDialog; these queue battle text on the dialog and then send an
 * EntityRefWriter packet. layout and handleEvent share selectedIndex to decide which button holds
 * focus.
 */
package app.ui;

public final class BattlePanel2 extends TableView {

    public final BattleScreen2 dialog;
    public final SpeciesTextAction battle;
    /**
     * Index 4 is filled from the battle's text id rather than from a move, and the constructor
     * always disables it at the end.
     */
    public final Command2[] moveButtons;
    public final ButtonWidget2 returnButton;
    /**
     * Index into moveButtons of the focused button. handleEvent keeps it between 0 and 4, and
     * layout asks for focus on it again on every pass.
     */
    public int selectedIndex;

    public BattlePanel2(BattleScreen2 dialog, SpeciesTextAction battle) {
        this.selectedIndex = 0;
        this.dialog = dialog;
        this.battle = battle;
        // Clears any message left on the dialog before this panel is filled.
        dialog.showMessage("");
        this.setStyleClass("battle-panel-dark");
        TextLabel titleLabel = new TextLabel(Text.getMessage(ServerMessages.BATTLE, 157, 39));
        this.moveButtons = new Command2[5];

        byte slot;
        // The first pass only creates and styles the buttons, so every slot exists before the
        // second pass sets titles and icons. Each DeferredCall gets its own slot number.
        for(slot = 0; slot < this.moveButtons.length; ++slot) {
            this.moveButtons[slot] = new Command2("", "");
            this.moveButtons[slot].setStyleClass("battle-move-button-left");
            this.moveButtons[slot].setAlignment(Align.RIGHT);
            this.moveButtons[slot].setOnClick(new DeferredCall(this, slot));
        }

        for(slot = 0; slot < this.moveButtons.length; ++slot) {
            // An id of 0 marks an empty slot. This applies both to owner moves and to the text id
            // used for slot 4.
            short moveId = slot == 4 ? battle.getTextId() : battle.getSpecies().getOwner().getMove(slot);
            // An empty slot gets a "-" title, no description, icon frames or tooltip, and is
            // disabled. refresh then applies the change.
            if(moveId == 0) {
                this.moveButtons[slot].setTitle("-");
                this.moveButtons[slot].setDescription("");
                this.moveButtons[slot].setEnabled(false);
                this.moveButtons[slot].getIcon().clearFrames();
                this.moveButtons[slot].setTooltip(null);
                this.moveButtons[slot].refresh();
            } else {
                this.moveButtons[slot].setEnabled(true);
                CardDefinition def;
                CardDefinition defRef = def = Catalog.getInstance().getCard(moveId);
                this.moveButtons[slot].setTooltip(TooltipFactory.create(def, battle.getSpecies()));
                this.moveButtons[slot].setDescription(Icons.describe(def));
                // The icon is chosen by the name of the move type as resolved for the owner, and
                // looked up in the asset registry.
                MonsterType effect = defRef.getTypeFor(battle.getSpecies().getOwner());
                this.moveButtons[slot].getIcon().setRegions(Assets.getRegistry().getIcon(effect.typeName));
                this.moveButtons[slot].getIcon().setOffset(153, 10);
                // On touch or mobile, the icon offset set just above is replaced and the icon is
                // drawn at double scale.
                if(GameGlobals.isTouchOrMobile()) {
                    this.moveButtons[slot].getIcon().setOffset(100, 15);
                    this.moveButtons[slot].getIcon().setScale(2.0F);
                }

                this.moveButtons[slot].setTitle(def.getNameText());
                this.moveButtons[slot].refresh();
            }
        }

        // Slot 4 ends up disabled even if the loop enabled it, so only slots 0 to 3 stay enabled.
        this.moveButtons[4].setEnabled(false);
        ButtonWidget2 returnPanel = new ButtonWidget2(Text.getText(Keys.RETURN_LABEL), 96, 30);
        ButtonWidget2 returnRef;
        this.returnButton = returnRef = returnPanel;
        returnPanel.setStyleClass("battle-button-return");
        returnPanel.setOnClick(new ResetRunnable(this));
        // Touch or mobile gets a 116 by 116 return button instead of 96 by 30.
        if(GameGlobals.isTouchOrMobile()) {
            returnRef.setSize(116, 116);
        }

        ((LayoutRoot)this.root.getLayout()).setSpacing(5.0F);
        // The first row holds moves 0 and 1, the title label and the return button. The second row
        // holds moves 2, 3 and 4.
        this.root.add(this.moveButtons[0]).add(this.moveButtons[1]).add(titleLabel).spaceRight(5.0F).add(returnRef).spaceRight(5.0F);
        this.root.row();
        this.root.add(this.moveButtons[2]).add(this.moveButtons[3]).add(this.moveButtons[4]).endRow().colspan(2);
    }

    /**
     * Closes any open popup, then asks for confirmation before acting. A negative slot builds the
     * prompt from the species name and the battle's text, and on accept passes that same negative
     * slot to submitMove. A slot of 0 or more names the owner's move in that slot and calls
     * submitMoveWithDialog. Adding 110000 to a move or text id gives the key passed to
     * Text.getText.
     */
    public final void confirmMove(byte moveSlot) {
        GameRoot.popups.close();
        if(moveSlot < 0) {
            ServerMessages bundle = ServerMessages.BATTLE;
            int key = 157;
            int arg = 35;
            String[] args;
            String[] argsRef = args = new String[2];
            args[0] = this.battle.species.getDisplayName();
            argsRef[1] = Text.getText(this.battle.textId + 110000);
            String message = Text.format((byte)2, bundle, key, arg, args);
            GameRoot.popups.show(new ConfirmDialog5(message, () -> {
                this.submitMove(moveSlot);
            }, this));
        } else {
            String moveName = Text.getText(this.battle.species.getOwner().getMove(moveSlot) + 110000);
            GameRoot.popups.show(new ConfirmDialog5(Text.formatWithId(5058, moveName, Text.getText(this.battle.textId + 110000)), () -> {
                this.submitMoveWithDialog(moveName, moveSlot);
            }, this));
        }

    }

    /**
     * After the base layout, on touch or mobile each button's layout cache is centred
     * horizontally: offsetX is half the button width minus half the scaled width. For example,
     * width 200 and scaled width 60 give 70, with offsetY fixed at 15. Focus is then requested for
     * selectedIndex on every pass, so a relayout puts focus back on the last selected button.
     */
    @Override
    public final void layout() {
        super.layout();
        if(GameGlobals.isTouchOrMobile()) {
            Command2[] buttons = this.moveButtons;

            int i = 0;
            for(int count = buttons.length; i < count; ++i) {
                Command2 button = buttons[i];
                button.layoutCache.offsetX = button.width / 2 - button.layoutCache.getScaledWidth() / 2;
                button.layoutCache.offsetY = 15;
            }
        }

        FocusManager2.requestFocus(this.moveButtons[this.selectedIndex]);
    }

    /**
     * Only key presses are handled here; any other event, or a key that is not action, back or a
     * direction, goes to the base class. Action clicks the selected button only when it is 0 to 3
     * and the panel is active. Back clicks the return button only when it is focusable and the
     * panel is active.
     */
    @Override
    public final boolean handleEvent(Event2 event) {
        if(InputUtil.isKeyEvent(event.type) && event.isPressed()) {
            Suit binding;
            int index;
            if((binding = Suit.ACTION) != null && binding.matches(event.keyCode) && (index = this.selectedIndex) >= 0 && index <= 3 && this.isActive()) {
                this.moveButtons[this.selectedIndex].fireClick();
                return true;
            } else if((binding = Suit.BACK) != null && binding.matches(event.keyCode) && this.returnButton.focusable && this.isActive()) {
                this.returnButton.fireClick();
                return true;
            } else if((binding = Suit.RIGHT) != null && binding.matches(event.keyCode) || (binding = Suit.LEFT) != null && binding.matches(event.keyCode) || (binding = Suit.DOWN) != null && binding.matches(event.keyCode) || (binding = Suit.UP) != null && binding.matches(event.keyCode)) {
                // Buttons 0-1 form the top row, 2-4 the bottom row.
                int target = this.selectedIndex;
                // Right moves 0 to 1, 2 to 3 and 3 to 4, and leaves 1 in place. Left moves 1 to 0,
                // 3 to 2 and 4 to 3, and leaves 0 and 2. Up subtracts 2 when the result stays at 0
                // or more, otherwise it steps back one, so 1 goes to 0 and 4 goes to 2. Down adds
                // 2 only while the result is at most 4.
                if((binding = Suit.RIGHT) == null || !binding.matches(event.keyCode)) {
                    if((binding = Suit.LEFT) == null || !binding.matches(event.keyCode)) {
                        if((binding = Suit.UP) == null || !binding.matches(event.keyCode)) {
                            if((binding = Suit.DOWN) != null && binding.matches(event.keyCode) && (index = target + 2) <= 4) {
                                target = index;
                            }
                        } else if(target - 2 >= 0) {
                            target -= 2;
                        } else {
                            --target;
                        }
                    } else if((target + 1) % 2 != 1 || target == 4) {
                        --target;
                    }
                } else if((index = target + 1) % 2 != 0 || target == 3) {
                    target = index;
                }

                // Up from 0 gives -1 and right from 4 gives 5; these clamps pull both back into 0
                // to 4.
                if(target < 0) {
                    target = 0;
                }

                if(target >= 4) {
                    target = 4;
                }

                Command2 button;
                // While the target cannot take focus, the search steps away from the old
                // selection: down when the target is below it, up otherwise, including when the
                // two are equal. Example: with 1 selected, down gives 3; if 3 and 4 both cannot
                // take focus, the target reaches 5 and the key is consumed without changing the
                // selection.
                while(!(button = this.moveButtons[target]).focusable) {
                    if(this.selectedIndex > target) {
                        --target;
                    } else if(this.selectedIndex <= target) {
                        ++target;
                    }

                    if(target >= this.moveButtons.length || target < 0) {
                        return true;
                    }
                }

                this.selectedIndex = target;
                FocusManager2.requestFocus(button);
                Object tooltip;
                // The tooltip of the new selection is shown below the panel; if it has none, any
                // open popup is closed.
                if((tooltip = this.moveButtons[this.selectedIndex].tooltip) != null) {
                    GameRoot.popups.showAt(this, tooltip, Align.BOTTOM);
                } else {
                    GameRoot.popups.close();
                }

                return true;
            } else {
                return super.handleEvent(event);
            }
        } else {
            return super.handleEvent(event);
        }
    }

    /**
     * Queues two battle lines on the dialog, first the species name with the given move name, then
     * the species name with the battle's text. Only after that does it send the packet with the
     * species key, the slot and the text id, and then call updateMobileState. confirmMove passes
     * in the name it already looked up, so the text is not fetched twice.
     */
    public final void submitMoveWithDialog(String moveName, byte moveSlot) {
        BattleScreen2 dlg = this.dialog;
        ServerMessages bundle = ServerMessages.BATTLE;
        int key = 157;
        int arg = 40;
        String[] nameAndMove = new String[2];
        nameAndMove[0] = this.battle.species.getDisplayName();
        nameAndMove[1] = moveName;
        String battleMsg = Text.format((byte)2, bundle, key, arg, nameAndMove);
        dlg.queueDialogue(battleMsg, "", null);
        String[] speciesAndMove = new String[2];
        speciesAndMove[0] = this.battle.species.getDisplayName();
        speciesAndMove[1] = Text.getText(this.battle.textId + 110000);
        dlg = this.dialog;
        key = 157;
        arg = 41;
        String resultMsg = Text.format((byte)2, bundle, key, arg, speciesAndMove);
        dlg.queueDialogue(resultMsg, "", null);
        GameGlobals.versionInfo.connection.sendPacket(new EntityRefWriter(this.battle.species.key, moveSlot, this.battle.textId));
        this.dialog.updateMobileState();
    }

    /**
     * Sends the same packet and does the same follow-up as submitMoveWithDialog, but queues a
     * single line built from the species name and the battle's text. confirmMove reaches it only
     * with a negative slot, which goes into the packet unchanged.
     */
    public final void submitMove(byte moveSlot) {
        BattleScreen2 dlg = this.dialog;
        ServerMessages bundle = ServerMessages.BATTLE;
        int key = 157;
        int arg = 38;
        String[] nameAndMove = new String[2];
        nameAndMove[0] = this.battle.species.getDisplayName();
        nameAndMove[1] = Text.getText(this.battle.textId + 110000);
        String battleMsg = Text.format((byte)2, bundle, key, arg, nameAndMove);
        dlg.queueDialogue(battleMsg, "", null);
        GameGlobals.versionInfo.connection.sendPacket(new EntityRefWriter(this.battle.species.key, moveSlot, this.battle.textId));
        this.dialog.updateMobileState();
    }
}
