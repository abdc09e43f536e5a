/*
 * A selection panel that shows each player slot of the current battle type as a label plus a 3x2
 * block of six cells, with three slots per band on a 9-wide grid. initItems builds the cells,
 * labels and group layout. applyFilter fills each cell from the slot's entries, and selectItem
 * focuses the chosen cell on the current BoardView. Clicking a slot's label opens a text prompt,
 * and the entered text is sent as a packet tagged with the slot index. Pointer events of types 3
 * and 4 move the selection's input handler within its stage's processor list.
 */
package app.ui;

public final class BattleBoardPanel extends ListSelectionPanel
{
    public TextLabel[] boardRows;

    public BattleBoardPanel(final BoardHost context)
    {
        super(context, Nullability.PRIMARY, -1);
    }

    /**
     * Sends the text tagged with slot.index over the client's connection; GameGlobals.versionInfo
     * must be set, or the call throws.
     */
    public static void sendChatMessage(final PlayerSlot slot, final String text)
    {
        GameGlobals.versionInfo.connection.sendPacket(new TaggedString(slot.index, text));
    }

    @Override
    public final void initItems()
    {
        final PlayerTable table = GameGlobals.versionInfo.chatLog;
        final PlayerSlot[] slots = new PlayerSlot[PlayerSlot.countFor(GameGlobals.versionInfo.character.battleType)];
        for (byte i = 0; i < slots.length; ++i)
        {
            slots[i] = table.getSlot(i);
        }
        // The array is sized at six cells per slot, but cells are stored by grid position rather
        // than in creation order.
        this.items = new BlockEffectSource[slots.length * 6];
        this.boardRows = new TextLabel[slots.length];
        final SelectionListener selectionListener
                = new SelectionListener(this);
        GroupBase horizontalContent = new ParallelGroup(this);
        GroupBase verticalContent = new SequentialGroup(this);
        GroupBase horizontalGroup = new SequentialGroup(this);
        GroupBase verticalGroup = new ParallelGroup(this);
        horizontalContent.addFill();
        for (int num = 0; num < slots.length; num++)
        {
            final PlayerSlot slot = slots[num];
            final PartySlot[] row = new PartySlot[3];
            int n = 0;
            GroupBase horizontalSlot = new ParallelGroup(this);
            GroupBase verticalSlot = new SequentialGroup(this);
            // Labels are indexed by slot.index, not by the loop counter, so each slot index must
            // lie within 0 to slots.length - 1.
            this.boardRows[slot.index] = new TextLabel(null, 0);
            this.boardRows[slot.index].setStyleName("label-battle-box");
            // The lambda captures this slot, so each label's click acts on its own slot.
            this.boardRows[slot.index].addListener(event -> this.onCellAction(slot, (LabelEvent) event));
            horizontalSlot.append(new SequentialGroup(this).addAll(this.boardRows[slot.index]));
            verticalSlot.append(new ParallelGroup(this).addAll(this.boardRows[slot.index]));
            for (byte cellIndex = 0; cellIndex < 6; cellIndex++)
            {
                final BlockEffectSource cell = new BlockEffectSource(
                        this.host,
                        this,
                        GameGlobals.versionInfo.getResource(Nullability.PRIMARY),
                        slot,
                        cellIndex);
                // Nine cells per grid row; each slot takes a 3x2 block, three slots per band.
                final int pos = cellIndex % 3 + Math.floorDiv(cellIndex, 3) * 9 + slot.index %
                        3 * 3 + Math.floorDiv(slot.index, 3) * 18;
                ((BlockEffectSource[]) this.items)[pos] = cell;
                // Example: slot 4, cell 5 gives 2 + 9 + 3 + 18 = 32. That is the third column of
                // the middle block, on the second row of the second band.
                cell.selectionListener = selectionListener;
                cell.onSelect = () -> {
                    // pos is captured, so selecting a cell selects its grid position, which uses
                    // the same 9 columns that getRowLength reports.
                    this.selectItemAt(pos);
                };
                row[n++] = cell;
                // Every third cell flushes row into the slot's groups as one line of three, which
                // gives two lines per slot.
                if (n % 3 == 0)
                {
                    n = 0;
                    horizontalSlot.append(new SequentialGroup(this).addAll(row));
                    verticalSlot.append(new ParallelGroup(this).addAll(row));
                }
            }
            horizontalGroup.append(horizontalSlot);
            verticalGroup.append(verticalSlot);
            // Every slot except each third one is followed by 25 units of space in the vertical
            // group.
            if ((slot.index + 1) % 3 > 0)
            {
                verticalGroup.addSpace(25);
            }
            // After every third slot, the band's groups join the content and fresh groups start;
            // slots after the last full band of three are not appended.
            if ((slot.index + 1) % 3 == 0)
            {
                horizontalContent.append(horizontalGroup);
                verticalContent.append(verticalGroup);
                horizontalContent.addFill();
                horizontalGroup = new SequentialGroup(this);
                verticalGroup = new ParallelGroup(this);
            }
        }
        // The add button shows only in editor mode, with fewer than 30 slots and the feature flag
        // on; clicking it calls host.addSlot.
        if (this.host.mode == DragMode.EDITOR
                && slots.length < 30 && FeatureFlags.addSlotEnabled)
        {
            final BaseContainer addButton = new BaseContainer(Strings2.get(4018));
            addButton.setClickHandler(this.host::addSlot);
            horizontalContent.addSpace(15);
            horizontalContent.append(centerRow(addButton));
            verticalContent.append(centerRow(addButton).addFill());
        }
        horizontalContent.addFill();
        this.setVerticalLayout(new ParallelGroup(this).wrap(verticalContent));
        this.setHorizontalLayout(new SequentialGroup(this).wrap(horizontalContent));
        if (GameGlobals.isTouchOrMobile())
        {
            this.footer.addFill();
        }
    }

    @Override
    public final void applyFilter(final String[] team)
    {
        final PlayerTable table = GameGlobals.versionInfo.chatLog;
        // Recomputes the same pos as initItems, using i in place of slot.index, so getSlot(i) must
        // return the slot whose index is i.
        for (byte i = 0; i < PlayerSlot.countFor(GameGlobals.versionInfo.character.battleType); i++)
        {
            final PlayerSlot slot = table.getSlot(i);
            for (byte entryIndex = 0; entryIndex < 6; ++entryIndex)
            {
                final StackInfo stack = GameGlobals.versionInfo.findStack(slot.entries[entryIndex], false, Nullability.SECONDARY,
                        Nullability.PRIMARY);
                final int pos = entryIndex % 3 + Math.floorDiv(entryIndex, 3) * 9 + i % 3 * 3 + Math.floorDiv(i, 3) * 18;
                final BlockEffectSource cell = ((BlockEffectSource[]) this.items)[pos];
                cell.stack = stack;
                // The stack is assigned before applyState reapplies the cell's current state.
                cell.applyState(cell.state);
                if (stack != null)
                {
                    cell.sprite.setParts(SpriteCache.instance.buildParts(stack.itemId, stack.getVariant()));
                }
                else
                {
                    // An empty entry clears the overlay, tooltip and icon, and sets the sprite to
                    // a single null part.
                    cell.overlay = null;
                    cell.sprite.setParts(new SpritePart[]
                    { null });
                    cell.tooltip = null;
                    cell.resetIcon();
                }
                // Each refresh leaves every cell unhighlighted.
                cell.highlight.setActive(false);
            }
            // boardRows is indexed by i here but by slot.index in initItems; the two agree only
            // when getSlot(i) has index i.
            this.boardRows[i].setText(slot.getLabel());
        }
    }

    @Override
    public final void selectItem(final int pos)
    {
        // The base selection runs first; then the cell at pos is focused on the current screen,
        // which must be a BoardView, or the cast throws.
        super.selectItem(pos);
        final BlockEffectSource cell = ((BlockEffectSource[]) this.items)[pos];
        ((BoardView) ScreenHolder.current).focusCell(cell);
    }

    @Override
    public final boolean handleInput(final InputEvent ev)
    {
        final int type = ev.type;
        if (InputUtil.isPointerType(type))
        {
            // Type 3: while the host is editing, the selection's input handler is taken out of its
            // stage's processors.
            if (type == 3)
            {
                if (this.host.isEditing()
                        && ((BaseComponent) this.host.selection).stage != null)
                {
                    ((BaseComponent) this.host.selection).stage.input.processors
                            .removeItem(((BoardView) this.host.selection).inputHandler, true);
                }
            }
            else if (type == 4)
            {
                // Type 4: the handler is removed and then re-inserted at index 0, so it sees input
                // first. A null handler throws only after the removal.
                if (((BaseComponent) this.host.selection).stage != null)
                {
                    ((BaseComponent) this.host.selection).stage.input.processors
                            .removeItem(((BoardView) this.host.selection).inputHandler, true);
                    if (((BoardView) this.host.selection).inputHandler == null)
                    {
                        throw new NullPointerException("processor cannot be null");
                    }
                    this.host.selection.stage.input.processors
                            .insertAt(0, ((BoardView) this.host.selection).inputHandler);
                }
            }
        }
        // Every event goes on to the base handler, whether or not it was handled above.
        return super.handleInput(ev);
    }

    @Override
    public final int getRowLength()
    {
        // The nine columns match the grid width used in the pos formula.
        return 9;
    }

    @Override
    public final void onEventIgnored(final RenderContext2 context)
    {
    }

    @Override
    public final GameWidget[] getItems()
    {
        return (BlockEffectSource[]) this.items;
    }

    public final void onCellAction(final PlayerSlot slot, final LabelEvent action)
    {
        // Only a CLICK opens the prompt; the callback sends the entered text for this slot.
        if (action == LabelEvent.CLICK)
        {
            this.host.openDialog(this.host.getDialogLayer(), new TextPrompt(
                    Strings2.get(2362),
                    20,
                    text -> sendChatMessage(slot, text)));
        }
    }

}
