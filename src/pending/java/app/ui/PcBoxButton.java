/*
 * Button that sits in one cell of a row's grid and can be dragged or key-shifted into another
 * cell. Plain arrow keys only move the row's cursor. With the modifier held, or on pointer event
 * type 6, moveTo rotates the buttons between the source and target cells and then restarts the
 * row's refresh task. Up and down move in steps of 11 cells. Moving down from the last full row
 * instead selects an item in the list panel by horizontal position.
 */
package app.ui;

public final class PcBoxButton extends Button implements InputListener {
    public final ConnectionHandle boxRow;
    /**
     * This is the raw constructor argument. A value of -1 places the button at the row's last slot
     * and makes moveTo ignore it.
     */
    public final int boxSlot;
    public final ListSelectionPanel boxModel;
    public int boxIndex;
    
    public PcBoxButton(final ConnectionHandle row, final Renderer3 def, final ListSelectionPanel renderer, final int boxIndex) {
        this.boxRow = row;
        this.boxSlot = boxIndex;
        this.boxModel = renderer;
        if (boxIndex == -1) {
            this.boxIndex = row.getSlots().length - 1;
        }
        else {
            // Other slots get their cell index by looking up the slot in the renderer.
            this.boxIndex = def.indexOfSlot(boxIndex);
        }
        this.setContent(def.createLayout(renderer.getDisplayMode(), (byte)boxIndex));
        // After every layout pass, the row is re-centred on the list panel's selected item.
        this.setOnLayout(() -> this.centerOn(row));
        this.updateLayout();
    }
    
    @Override
    public final String getWidgetType() {
        return "pc-box-button";
    }
    
    @Override
    public final boolean handleEvent(final Event2 ev) {
        final int cols = this.boxRow.columns;
        // Up and down treat each row as 11 cells wide.
        int numBoxes = 11;
        if (ev.isPointer()) {
            switch (ev.type) {
                // Pointer type 6 looks for the button under the pointer through childAt and then
                // hitTest. If no PcBoxButton is found, the target is -1, which moveTo ignores.
                // Focus and the row's selection follow this button either way.
                case 6: {
                    int moveIndex = -1;
                    BaseComponent hit = this.boxRow;
                    BaseComponent childHit = this.boxRow.childAt(ev.mouseX, ev.mouseY);
                    if (childHit != null) {
                        hit = childHit.hitTest(ev.mouseX, ev.mouseY);
                    }
                    if (hit instanceof PcBoxButton) {
                        moveIndex = ((PcBoxButton)hit).boxIndex;
                    }
                    this.moveTo(moveIndex);
                    FocusManager2.requestFocus(this);
                    this.boxRow.selectedIndex = this.boxIndex;
                    return true;
                }
                case 4: {
                    final ConnectionHandle row = this.boxRow;
                    // Any pending refresh is cancelled before a new one starts, so the task is not
                    // started twice.
                    if (row.refreshTask.pending != null) {
                        row.refreshTask.cancel();
                    }
                    final RunnableTask hi = row.refreshTask;
                    Animator.getInstance().start(hi, 1.0f);
                    break;
                }
            }
        }
        else if (InputTypes.isNavigationKey(ev.type) && ev.isPressed()) {
            // With the modifier held, an arrow reorders this button; without it, an arrow only
            // moves the cursor.
            final boolean shift = InputState.isHeld(Button.MODIFIER);
            final int keyCode = ev.keyCode;
            Suit key = Suit.LEFT;
            final int keyA = GameConfig.keyA;
            final Suit keyLeft = key;
            if (keyLeft != null && keyLeft.matches(keyCode)) {
                if (!shift) {
                    this.boxRow.moveCursor(this.boxIndex - 1);
                }
                else {
                    this.moveTo(this.boxIndex - 1);
                    AudioBridge.setMuted(false);
                    FocusManager2.requestFocus(this);
                    this.boxRow.selectedIndex = this.boxIndex;
                }
                return true;
            }
            final int keyCode2 = ev.keyCode;
            Suit key2 = Suit.RIGHT;
            final Suit keyRight = key2;
            if (keyRight != null && keyRight.matches(keyCode2)) {
                if (!shift) {
                    this.boxRow.moveCursor(this.boxIndex + 1);
                }
                else {
                    this.moveTo(this.boxIndex + 1);
                    AudioBridge.setMuted(false);
                    FocusManager2.requestFocus(this);
                    this.boxRow.selectedIndex = this.boxIndex;
                }
                return true;
            }
            final int keyCode3 = ev.keyCode;
            Suit key3 = Suit.UP;
            final Suit keyUp = key3;
            if (keyUp != null && keyUp.matches(keyCode3)) {
                // On the first row (indices 0 to 10), up is consumed without any movement.
                if (this.boxIndex < numBoxes) {
                    return true;
                }
                if (!shift) {
                    this.boxRow.moveCursor(this.boxIndex - numBoxes);
                }
                else {
                    this.moveTo(this.boxIndex - numBoxes);
                    AudioBridge.setMuted(false);
                    FocusManager2.requestFocus(this);
                    this.boxRow.selectedIndex = this.boxIndex;
                }
                return true;
            }
            final int keyCode4 = ev.keyCode;
            Suit key4 = Suit.DOWN;
            final Suit keyDown = key4;
            if (keyDown != null && keyDown.matches(keyCode4)) {
                final int next = this.boxIndex + numBoxes;
                // Down moves 11 cells only if that cell exists and the row has more than 11 cells.
                // For example, index 5 in 20 cells goes to 16.
                if (next < this.boxRow.cells.length && this.boxRow.cells.length > numBoxes) {
                    if (!shift) {
                        this.boxRow.moveCursor(next);
                    }
                    else {
                        this.moveTo(next);
                        AudioBridge.setMuted(false);
                        FocusManager2.requestFocus(this);
                        this.boxRow.selectedIndex = this.boxIndex;
                    }
                    return true;
                }
                if (!shift) {
                    // Otherwise the column is found from this button's distance to the first
                    // cell's button: 96 pixels at a cell width of 32 selects item 3. A zero width
                    // falls back to item 0.
                    final int deltaX = this.x - ((PcBoxButton)this.boxRow.cells[0].item).x;
                    int itemIndex = 0;
                    final int itemWidth = this.boxModel.getItems()[0].cellWidth;
                    if (itemWidth > 0) {
                        itemIndex = deltaX / itemWidth;
                    }
                    this.boxModel.selectItem(itemIndex);
                }
                return true;
            }
        }
        return super.handleEvent(ev);
    }
    
    public final void moveTo(final int targetIndex) {
        // Nothing moves when this button has slot -1, when either model is not in ITEM_WY layout,
        // when the target is negative, at or past the last cell, or when the target equals the
        // current index. As a result, the last cell is never a target.
        if (this.boxSlot == -1) {
            return;
        }
        if (this.boxModel.layout != Config.ITEM_WY) {
            return;
        }
        if (targetIndex < 0) {
            return;
        }
        final Cell3[] cells = this.boxRow.cells;
        if (targetIndex >= cells.length - 1) {
            return;
        }
        final Cell3 targetCell = cells[targetIndex];
        final PcBoxButton targetBox = (PcBoxButton)targetCell.item;
        if (targetBox.boxModel.layout != Config.ITEM_WY) {
            return;
        }
        if (this.boxIndex == targetIndex) {
            return;
        }
        // Moving left empties the source cell and shifts the buttons from target to source one
        // cell right, so the source lands at the target. From 4 to 1, cells 1 to 4 then hold
        // source, old 1, old 2 and old 3.
        if (this.boxIndex > targetIndex) {
            final Cell3 sourceCell = cells[this.boxIndex];
            PcBoxButton temp = (PcBoxButton)sourceCell.item;
            sourceCell.setItem(null);
            // the moved buttons update their own index, so the bound is taken first
            final int sourceIndex = this.boxIndex;
            for (int i = targetIndex; i <= sourceIndex; ++i) {
                final PcBoxButton moved = (PcBoxButton)cells[i].item;
                cells[i].setItem(temp);
                // A button with slot -1 keeps its stored index even though its cell changes.
                if (temp.boxSlot != -1 && i != -1) {
                    temp.boxIndex = i;
                }
                temp = moved;
            }
        }
        else {
            // Moving right empties the target cell and shifts the buttons between source and
            // target one cell left, and the source is placed at the target last. From 1 to 4,
            // cells 1 to 3 then hold old 2, old 3 and old 4.
            final PcBoxButton source = (PcBoxButton)cells[this.boxIndex].item;
            PcBoxButton temp = targetBox;
            targetCell.setItem(null);
            for (int i = targetIndex - 1; i >= this.boxIndex; --i) {
                final PcBoxButton moved = (PcBoxButton)cells[i].item;
                cells[i].setItem(temp);
                if (temp.boxSlot != -1 && i != -1) {
                    temp.boxIndex = i;
                }
                temp = moved;
            }
            cells[targetIndex].setItem(source);
        }
        if (this.boxSlot != -1 && targetIndex != -1) {
            this.boxIndex = targetIndex;
        }
        // Every successful move restarts the row's refresh task, cancelling any pending run first.
        final ConnectionHandle row = this.boxRow;
        if (row.refreshTask.pending != null) {
            row.refreshTask.cancel();
        }
        final RunnableTask hi = row.refreshTask;
        Animator.getInstance().start(hi, 1.0f);
    }
    
    public final void centerOn(final ConnectionHandle row) {
        // Item 0 is selected first, so the row centres on the middle of whichever item the panel
        // then marks selected, counting that item's offset.
        this.boxModel.selectItem(0);
        final BaseComponent i = this.boxModel.getItems()[this.boxModel.selected];
        row.centerAt(i.x + i.offsetX + i.getWidth() / 2, i.y + i.offsetY + i.getHeight() / 2);
    }
}
