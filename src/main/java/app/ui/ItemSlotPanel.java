/*
 * A modal dialog that lets the player move cards between two rows of drag slots, each sized to the
 * collection's capacity. The upper row starts with the collection's sorted slots and the lower row
 * with the given cards. Holding the drag key on a focused slot for 0.5 starts a drag, and a drop
 * is accepted only in the other row. Focus changes and updates keep the highlighted target in step
 * with the drag. Save sends one flag byte per known card, marking those now in the upper row.
 * Cancel sends an empty reply, and both then dismiss the dialog.
 */
package app.ui;

import java.util.Arrays;

public final class ItemSlotPanel extends DialogBase
{
    public final Card[] defaultItems;
    public final Card[] itemSources;
    public final Button saveButton;
    public final Button closeButton;
    public final TableView contentPanel;

    public final DragItem[] leftSlots;
    public final DragItem[] rightSlots;
    public final SlotDragHandler dragHandler = new SlotDragHandler(this);
    /**
     * Non-null only while a drag is active. startDrag sets it and finishDrag clears it.
     */
    public DragItem dragSource;
    /**
     * Timer for a pending drag start. While it is still scheduled, releasing the key counts as a
     * tap.
     */
    public RunnableTask dragTask;

    public ItemSlotPanel(byte slotType, String message, DialogType dialogType, SlotCollection params, String info, Card[] cards)
    {
        super(slotType, dialogType);
        this.defaultItems = params.sortedSlots();
        this.itemSources = cards;
        this.closeButton = new Button(Strings2.get(Keys.CANCEL).toUpperCase());
        this.closeButton.setOnClick(this::cancelSlots);
        this.saveButton = new Button(Strings2.get(5029).toUpperCase());
        this.saveButton.setOnClick(this::saveSlots);
        KeyedLabel label1 = new KeyedLabel(16805145);
        // Both rows have exactly capacity slots. Items beyond capacity are not shown, and slots
        // beyond the item count stay empty. Capacity must be at least 1, because slot 0 of each
        // row is used for focus below.
        this.leftSlots = new DragItem[params.capacity()];

        for (int i = 0; i < this.leftSlots.length; ++i)
        {
            DragItem slot = new DragItem();
            slot.init();
            slot.setDragHandler(this.dragHandler);
            slot.setOnClick(() -> {
                dropLeftSlotItem(slot);
            });
            if (i < this.defaultItems.length)
            {
                slot.setItem(this.defaultItems[i]);
            }

            this.leftSlots[i] = slot;
        }

        KeyedLabel label2 = new KeyedLabel(16805146, info);
        this.rightSlots = new DragItem[params.capacity()];

        for (int i = 0; i < this.rightSlots.length; ++i)
        {
            DragItem slot = new DragItem();
            slot.init();
            slot.setDragHandler(this.dragHandler);
            slot.setOnClick(() -> {
                dropRightSlotItem(slot);
            });
            if (i < cards.length)
            {
                slot.setItem(cards[i]);
            }

            this.rightSlots[i] = slot;
        }

        TableView contentTable = new TableView();
        contentTable.contentRoot.add(label1);
        DragItem[] slotWidgets = this.leftSlots;

        for (DragItem slot : slotWidgets)
        {
            contentTable.contentRoot.add(slot).next();
        }

        contentTable.contentRoot.nextRow().setSpacing(3.0F);
        contentTable.contentRoot.add(label2);
        slotWidgets = this.rightSlots;

        for (DragItem slot : slotWidgets)
        {
            contentTable.contentRoot.add(slot).next();
        }

        FocusManager focusManager = new FocusManager(contentTable);
        focusManager.setDefaultFocus(this.leftSlots[0]);
        // The grid has the upper slots as row 0 and the lower slots as row 1, so directional focus
        // moves between rows by column.
        TileGrid grid = new TileGrid();
        grid.appendRow(this.leftSlots);
        grid.appendRow(this.rightSlots);
        EdgeBuilder slotNode = focusManager.linkGridModel(grid);
        slotNode.connectFrom(this.saveButton);
        contentTable.setFocusManager(focusManager);
        TextLabel blurbLabel = new TextLabel(message);
        blurbLabel.setStyleName("label-blurb");
        TableView buttonRow = new TableView();
        buttonRow.contentRoot.add(this.saveButton).alignRight().addNext(this.closeButton);
        this.contentPanel = new TableView();
        this.contentPanel.setStyleName("clause-failure");
        this.contentPanel.contentRoot.setPadding(5.0F);
        this.contentPanel.contentRoot.add(blurbLabel).setMargin(10.0F).fill().done();
        this.contentPanel.contentRoot.nextRow();
        this.contentPanel.contentRoot.add(contentTable).setPaddingX(10.0F).setPaddingY(10.0F).setSpacing(3.0F).setMargin(3.0F);
        this.contentPanel.contentRoot.nextRow();
        this.contentPanel.contentRoot.add(buttonRow).fill().done();

        FocusManager panelFocus = new FocusManager(this);
        panelFocus.setOuterRunnable(this::cancelSlots);
        panelFocus.setDefaultFocus(this.saveButton);
        // From the save button, right leads to the first lower slot and down leads to the close
        // button. Leaving the panel's focus runs cancelSlots.
        panelFocus.attachNode(this.saveButton).rightTo(this.rightSlots[0]).popEdge().bottomTo(this.closeButton);
        panelFocus.attachNode(this.closeButton).rightTo(this.rightSlots[0]);

        this.setFocusManager(panelFocus);
        this.addChild(this.contentPanel);
    }

    public final void updateDragTarget(DragItem dragItem, int x, int y)
    {
        // A call with no active drag does nothing. When a drag is active, all highlights are
        // cleared first so that only the current target stays lit.
        if (this.dragSource != null)
        {
            DragItem[] slotWidgets = this.leftSlots;

            for (DragItem slot : slotWidgets)
            {
                slot.setHighlight(false, false);
            }

            slotWidgets = this.rightSlots;

            for (DragItem slot : slotWidgets)
            {
                slot.setHighlight(false, false);
            }

            dragItem.dragX = x;
            dragItem.dragY = y;
            DragItem target = this.findDropTarget(this.dragSource, x, y);
            if (target != null)
            {
                target.setHighlight(true, true);
            }
        }
    }

    public final void finishDrag(DragItem dragItem, int x, int y, boolean cancelled)
    {
        if (this.dragSource != null)
        {
            // Refreshing the target first ensures that the drop uses the final coordinates.
            // dragSource is cleared whether or not a target was found or the drag was cancelled.
            this.updateDragTarget(dragItem, x, y);
            this.dragSource.setDragging(false);
            DragItem newTarget = this.findDropTarget(this.dragSource, x, y);
            if (newTarget != null)
            {
                newTarget.setHighlight(false, false);
                if (!cancelled)
                {
                    newTarget.dropOn(this.dragSource);
                }
            }

            this.dragSource = null;
        }
    }

    public final void saveSlots()
    {
        // hasItem has one byte per entry of the concatenated array, its length being the sum of
        // both source lengths. Each upper-row card found in that array sets its position to 1, and
        // a card not found is skipped. For example, with 3 sources and 2 defaults there are 5
        // bytes, all 0 except where upper-row cards sit.
        Card[] itemsToSave = (Card[]) Utils.concat(this.itemSources, this.defaultItems);
        int slotCount = this.itemSources.length + this.defaultItems.length;
        byte[] hasItem = new byte[slotCount];
        Arrays.fill(hasItem, (byte) 0);
        DragItem[] slotWidgets = this.leftSlots;
        int count = slotWidgets.length;

        for (int i = 0; i < count; ++i)
        {
            DragItem leftSlot = slotWidgets[i];
            if (leftSlot.item != null)
            {
                int idx = Utils.indexOf(leftSlot.item, itemsToSave);
                if (idx >= 0)
                {
                    hasItem[idx] = 1;
                }
            }
        }

        GameGlobals.versionInfo.sendPacketBytes(this.channelId, hasItem);
        this.dismiss();
    }

    public final void cancelSlots()
    {
        // Cancel sends on the same channel without a flag array, so the receiver can tell it apart
        // from a save.
        GameGlobals.versionInfo.sendPacketBytes(this.channelId);
        this.dismiss();
    }

    @Override
    public final void onUpdate(Event event)
    {
        super.onUpdate(event);
        // Losing the focused child cancels any drag; finishDrag ignores the call when no drag is
        // active. Each update then moves the dragged slot to its stored drag coordinates.
        if (this.focusChild == null)
        {
            this.finishDrag(this.dragSource, 0, 0, true);
        }

        DragSlot source = this.dragSource;
        if (source != null)
        {
            source.moveTo(event, this.dragSource.dragX, this.dragSource.dragY, 0);
        }
    }

    @Override
    public final boolean isOpen()
    {
        return false;
    }

    @Override
    public final boolean isClosing()
    {
        return false;
    }

    @Override
    public final void resize(int w, int h)
    {
    }

    @Override
    public final void onFocusGained()
    {
        // Focus moves to the root on entry. Keyboard capture stays on until focus is lost.
        this.focusManager.moveFocus(this.focusManager.root, FocusDirection.GAINED_FOCUS_ROOT);
        GameRoot.game.keyboardCaptured = true;
    }

    @Override
    public final void onFocusLost()
    {
        GameRoot.game.keyboardCaptured = false;
    }

    @Override
    public final boolean handleEvent(Event2 event)
    {
        Widget3 focused = this.getFocusOwner();
        int keyCode;
        if (InputUtil.isButton(keyCode = event.keyCode))
        {
            Suit dragKey = Suit.DRAG;
            int dragKeyCode = GameConfig.inputMode;
            if (!event.isConsumed() && GameConfig.checkKeyBinding(event, dragKey) && focused instanceof DragItem)
            {
                // The drag point is the focused widget's centre, shifted down by 5. For example, x
                // 100, width 40, y 50 and height 40 give (120, 75).
                int focusX = focused.getX();
                int focusLeft = focusX + focused.getWidth() / 2;
                int focusY = focused.getY();
                int focusBottom = focusY + focused.getHeight() / 2 + 5;

                if (event.isPressed())
                {
                    // A press with no drag active schedules startDrag after 0.5. The lambda keeps
                    // the widget and point as they were at the press.
                    if (this.dragSource == null)
                    {
                        this.dragTask = new RunnableTask(() -> this.startDrag(focused, focusLeft, focusBottom));
                        TaskScheduler.get().schedule(this.dragTask, 0.5F);
                    }
                }

                // A key code of 10 ends the interaction. If the timer still has an owner and no
                // drag began, it is a tap that opens the item window, and the timer is cancelled
                // either way. Without a timer, an active drag is dropped at the focused slot.
                if (event.keyCode == 10)
                {
                    if (this.dragTask != null)
                    {
                        // If the task is still scheduled and no drag started, this counts as a tap
                        // and opens the item window.
                        if (this.dragTask.owner != null && this.dragSource == null)
                        {
                            HudScreen.instance.openWindow(((DragItem) focused).item, focused, Tag2.Alpha, false);
                        }

                        this.dragTask.cancel();
                        this.dragTask = null;
                    }
                    else if (this.dragSource != null)
                    {
                        this.finishDrag((DragItem) focused, focusLeft, focusBottom, false);
                    }
                }

                return true;
            }
        }

        boolean result = super.handleEvent(event);
        // Other button input first goes to the base handler. An active drag then follows the new
        // focus owner's centre, or is cancelled if nothing has focus.
        if (InputUtil.isButton(event.keyCode) && this.dragSource != null)
        {
            Widget3 current = this.getFocusOwner();
            if (current != null)
            {
                int x = current.getX() + current.getWidth() / 2;
                int y = current.getY() + current.getHeight() / 2 + 5;
                this.updateDragTarget(this.dragSource, x, y);
            }
            else
            {
                this.finishDrag(this.dragSource, 0, 0, true);
            }
        }

        return result;
    }

    @Override
    public final boolean canAccept(int keyCode)
    {
        return false;
    }

    @Override
    public final void layout()
    {
        this.contentPanel.measure();
        // The panel is centred horizontally and raised by a quarter of its height above the
        // bottom. For example, a 640×480 screen with a 300×200 panel gives x = 170 and y = 480 −
        // 200 − 50 = 230.
        int yCenter = GameGlobals.tutorialState.getHeight() - this.contentPanel.height;
        this.contentPanel.setPosition(GameGlobals.tutorialState.getWidth() / 2 - this.contentPanel.width / 2, yCenter - this.contentPanel.height / 4);
        this.measure();
    }

    public static void dropLeftSlotItem(DragItem widget)
    {
        if (widget.item != null)
        {
            HudScreen.instance.openWindow(widget.item, widget, Tag2.Alpha, false);
        }
    }

    public static void dropRightSlotItem(DragItem widget)
    {
        if (widget.item != null)
        {
            HudScreen.instance.openWindow(widget.item, widget, Tag2.Alpha, false);
        }
    }

    public final DragItem findDropTarget(DragItem source, int x, int y)
    {
        // The hit test goes to the deepest widget under the point, or to the panel itself if no
        // child is hit. If that widget is not a slot, its parent is tried once. A target is
        // returned only when it lies in the opposite row from the source, so drops within the same
        // row give null.
        Widget3 widget = this.childAt(x, y);
        if (widget != null)
        {
            widget = widget.getWidgetAt(x, y);
        }
        else
        {
            widget = this;
        }

        if (!(widget instanceof DragItem))
        {
            widget = widget.parent;
        }

        if (!(widget instanceof DragItem))
        {
            return null;
        }
        else
        {
            boolean isLeft;
            if ((isLeft = Utils.contains(source, this.leftSlots)) && Utils.contains(widget, this.rightSlots))
            {
                return (DragItem) widget;
            }
            else if (!isLeft && Utils.contains(widget, this.leftSlots))
            {
                return (DragItem) widget;
            }
            else
            {
                return null;
            }
        }
    }

    public final void startDrag(Widget3 widget, int x, int y)
    {
        DragItem dragWidget = (DragItem) widget;
        // Empty or locked cards cannot be dragged, and dragSource then stays null.
        if (dragWidget.item != null && !dragWidget.item.isLocked())
        {
            this.dragSource = dragWidget;
            this.dragSource.setDragging(true);
            this.updateDragTarget(dragWidget, x, y);
        }
    }

}
