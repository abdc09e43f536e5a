/*
 * Lays out one page of sixty item slots, ten per row, and handles selecting them with a keyboard
 * cursor, by rectangle, and through a filter. Cursor keys move an index and call selectItem. A
 * keyboard selecting mode (dragging), or pointer movement in BOX drag mode, opens a rectangle from
 * an anchor, which selectInRect updates and finishRectSelect closes. applyFilter marks which
 * slots' cards pass the host's commands and text filter, and tints this page's host cell when none
 * do. The BoardHost's mode, pending action and cells steer all of these paths.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

public class ListSelectionPanel extends ActionButton {

    /**
     * Colour given to the ColorTween on this page's host cell when a filter leaves no slot
     * matching.
     */
    public static final Color3 FULL_MASK = new Color3(1610612735);

    public final Config layout;

    public final SlotCollection painter;

    public final BoardHost host;

    /**
     * Keyboard selecting mode, switched only through setSelecting; while it is true, moving the
     * cursor stretches the box selection to the cursor.
     */
    public boolean dragging;

    /**
     * Page number: slot i on this page gets the id 60 * page + i.
     */
    public final int page;

    public Consumer onSelect;

    public GameWidget[] items;

    /**
     * True from the start of a rectangle selection until finishRectSelect; anchorX and anchorY
     * hold its fixed corner.
     */
    public boolean boxSelecting;

    public int anchorX;

    public int anchorY;

    /**
     * Cursor position in items, kept within 0..items.length-1 by the key handling.
     */
    public int selected = 0;

    public ListSelectionPanel(BoardHost host, Config layout, int page) {

        super();
        this.setStyleName("dialoglayout");

        this.host = host;
        this.layout = layout;
        this.painter = GameGlobals.versionInfo.getSlot(layout);
        this.page = page;
        this.initItems();
    }

    /**
     * A slot is selected when its box, from x,y across its width and height, overlaps the
     * rectangle from the anchor to x,y; every other slot is deselected. Example: with anchorX 100,
     * x 40 and width 30, slots with x from 10 to 100 pass.
     */
    public final void selectInRect(int x, int y) {
        if (!boxSelecting) {
            return;
        }

        for (GameWidget widget : items) {
            if (((Widget3) widget).x >= Math.min(anchorX, x) - widget.width && ((Widget3) widget).x <= Math.max(anchorX, x) && widget.y >= Math.min(anchorY, y) - widget.height && widget.y <= Math.max(anchorY, y)) {
                widget.setSelected(true);
            } else {
                widget.setSelected(false);
            }
        }
    }

    /**
     * Uses the same overlap test as selectInRect but keeps only slots that hold an item, then
     * closes the box selection.
     */
    public final void finishRectSelect(int x, int y) {
        if (!boxSelecting) {
            return;
        }

        for (GameWidget widget : items) {
            if (((Widget3) widget).x >= Math.min(anchorX, x) - widget.width && ((Widget3) widget).x <= Math.max(anchorX, x) && widget.y >= Math.min(anchorY, y) - widget.height && widget.y <= Math.max(anchorY, y) && widget.getItem() != null) {
                widget.setSelected(true);
            } else {
                widget.setSelected(false);
            }
        }

        boxSelecting = false;
    }

    /**
     * index must lie inside items. The listener receives the item before the widget is activated,
     * and in selecting mode the box is stretched from the anchor to this slot's corner.
     */
    public void selectItem(int index) {
        selected = index;
        if (onSelect != null)
            onSelect.accept(items[index].getItem());
        if (dragging) {
            Widget3 h = items[index];
            selectInRect(h.x, h.y);
        }

        items[index].activate();
    }

    @Override
    public void onEventIgnored(UpdateHook event) {
    }

    @Override
    public final void onAttach(Event event) {
        this.applyFilter(null);
    }

    public final GameWidget[] getSelectedItems() {
        ArrayList list = new ArrayList();

        for (GameWidget widget : items) {
            if (widget.selected && widget.getItem() != null) {
                list.add(widget);
            }
        }

        return (GameWidget[]) list.toArray(new GameWidget[0]);
    }

    public void applyFilter(String[] filter) {
        if (GameGlobals.versionInfo == null || GameGlobals.versionInfo.getSlot(Config.PRIMARY) == null) {
            return;
        }
        // A single empty string counts as no filter.
        if (filter != null && filter.length == 1 && filter[0].isEmpty()) {
            filter = null;
        }
        int matched = 0;
        GameWidget[] widgets = items;

        for (GameWidget widget : widgets) {
            widget.setState(widget.defaultState);
            Card card = widget.findTargetUnit();
            boolean matches;
            if (card != null) {
                // every command has to accept the card before the text filter is applied
                BagIterator commands = host.list.iterator();

                // A command that rejects the card's owner and info ends the loop with no match.
                // Once every command passes, the text filter decides, but only when a filter is
                // given or commands exist; with neither, the card does not count as matching.
                while (true) {
                    if (commands.hasNext()) {
                        if (((Command) commands.next()).matches(card.owner, card.activeInfo)) {
                            continue;
                        }
                    } else if (filter != null || host.list.size != 0) {
                        matches = card.matchesFilter(filter);
                        break;
                    }
                    matches = false;
                    break;
                }

                if (matches) {
                    ++matched;
                }

                widget.animState.set(Widget3.SELECTED, matches);
            } else {
                widget.fader = null;
                widget.animator.stop();
            }

            widget.setSelected(false);
        }

        Widget3 ownCell = null;
        int i = 0;

        for (int n = (host.cells).length; i < n; ++i) {
            CellContent content = (CellContent) host.cells[i].content;
            if (content.owner == this) {
                ownCell = content;
                break;
            }
        }

        // With no commands and no service entries, or with no own cell, any fader on the cell is
        // cleared. When filtering is active, zero matches tint the cell with FULL_MASK, and
        // otherwise any fader is cleared. Example: two commands and no card passing give matched
        // 0, which starts the tween.
        if (!(host.list.size != 0 || host.services != null && !host.services.state.entries.isEmpty()) || ownCell == null) {
            if (ownCell == null || ownCell.fader == null) {
                return;
            }
        } else {
            if (matched == 0) {
                Color3 color = FULL_MASK;

                ownCell.fader = (new ColorTween(new FrameTimer(ownCell), color));
                return;
            }

            if (ownCell.fader == null) {
                return;
            }
        }

        ownCell.fader = null;
    }

    public final void beginSelect(PartySlot slot, int x, int y) {
        // An animating slot, or an unselected slot in select mode, only opens a box selection, and
        // only in BOX mode. Otherwise the host receives this slot together with the current
        // selection, and then either the open box is stretched to x,y or the host begins a drag.
        if (slot.animator.isAnimating() || host.isSelectMode() && !slot.selected) {
            if (host.mode == DragMode.BOX) {
                boxSelecting = true;
                anchorX = x;
                anchorY = y;
                selectInRect(x, y);
            }
        } else {
            BoardHost host = this.host;
            host.setSelection(slot, Arrays.asList(this.host.getPanel().getSelectedItems()));
            if (boxSelecting) {
                selectInRect(x, y);
            } else {
                this.host.beginDrag(x, y);
            }
        }
    }

    @Override
    public boolean handleEvent(Event2 event) {
        // Keys are tested in the order SELECT, BACK, LEFT, RIGHT, PREV_ROW, NEXT_ROW. A matched
        // key returns true, and an unmatched key press falls through to the pointer check below.
        if (InputUtil.isKeyEvent(event.type) && event.isPressed()) {
            Suit suit;
            if ((suit = Suit.SELECT) != null && suit.matches(event.keyCode) && host.pending == null) {
                // In selecting mode SELECT leaves the mode and clears the selection. Outside it,
                // SELECT clears an existing selection, or focuses the host's focused cell when
                // nothing is selected.
                if (dragging) {
                    setSelecting(false);
                    Arrays.stream(getSelectedItems()).forEach(widget -> widget.setSelected(false));
                } else {
                    GameWidget[] selectedItems = getSelectedItems();
                    if (selectedItems.length > 0) {
                        Arrays.stream(selectedItems).forEach(slot -> slot.setSelected(false));
                    } else {
                        FocusManager2.requestFocus((Widget3) host.cells[host.focusIndex].content);
                    }
                }

                return true;
            }

            if ((suit = Suit.BACK) != null && suit.matches(event.keyCode)) {
                // In selecting mode BACK closes the mode and drags the selected items from the
                // cursor slot. Outside it, in the host's select mode, BACK enters selecting mode.
                // A pending host action swallows the key in both cases.
                if (dragging) {
                    if (host.pending != null) {
                        return true;
                    }

                    setSelecting(false);
                    GameWidget selected = getItems()[this.selected];
                    GameRoot.dragController.startDrag(this, getSelectedItems(), selected, ((Widget3) selected).x, selected.y, false);
                    return true;
                }

                if (host.isSelectMode()) {
                    if (host.pending != null) {
                        return true;
                    }

                    setSelecting(!dragging);
                    return true;
                }
            }

            if ((suit = Suit.LEFT) != null && suit.matches(event.keyCode)) {
                --selected;
                if (selected < 0) {
                    selected = 0;
                }

                selectItem(selected);
                return true;
            }

            if ((suit = Suit.RIGHT) != null && suit.matches(event.keyCode)) {
                ++selected;
                if (selected >= items.length) {
                    selected = items.length - 1;
                }

                // Stepping onto the first slot of the next row hands focus to the party frame
                // instead of wrapping. Example: cursor 9 becomes 10, 10 % 10 is 0, so the frame
                // gets focus and the cursor returns to 9. At slot 59, the step is clamped back to
                // 59, which is reselected.
                if (selected % getRowLength() == 0) {
                    PartyFrame frame = host.frame;
                    if (FocusManager2.requestFocus(frame)) {
                        frame.selecting = true;
                        frame.selectCurrentSlot(true);
                    }

                    --selected;
                } else {
                    selectItem(selected);
                }

                return true;
            }

            int rowLength = getRowLength();
            if ((suit = Suit.PREV_ROW) != null && suit.matches(event.keyCode)) {
                selected -= rowLength;
                // Past the top row the cursor rests at 0 and the host's focused cell is activated.
                if (selected < 0) {
                    selected = 0;
                    ((CellContent) host.cells[host.focusIndex].content).activate();
                    return true;
                }

                selectItem(selected);
                return true;
            }

            if ((suit = Suit.NEXT_ROW) != null && suit.matches(event.keyCode)) {
                selected += rowLength;
                // Past the bottom row the cursor stays where it was and the host's scroll bar
                // moves by one. Example: 55 + 10 = 65, which is at least 60, so the cursor returns
                // to 55.
                if (selected >= items.length) {
                    selected -= rowLength;
                    host.scrollBar.scroll(1, false);
                    return true;
                }

                selectItem(selected);
                return true;
            }
        }

        if (event.isPointer()) {
            // The toolkit hands an event to the parent first: the slot under the pointer takes it
            // before the page does, as the page sees only what its slots leave.
            if (super.handleEvent(event)) {
                return true;
            }
            // Every pointer event is consumed here. A button release closes an open box. Movement
            // stretches the box, or, outside the battle box and in BOX mode, opens one at the
            // pointer.
            if (event.type == Event2.MOUSE_BTNUP && boxSelecting) {
                this.finishRectSelect(event.x, event.y);
            } else if (event.type == Event2.MOUSE_MOVED || event.type == Event2.MOUSE_DRAGGED) {
                if (boxSelecting) {
                    selectInRect(event.x, event.y);
                } else if (!isBattleBox()) {
                    int x = event.x;
                    int y = event.y;

                    if (host.mode == DragMode.BOX) {
                        boxSelecting = true;
                        anchorX = x;
                        anchorY = y;
                        selectInRect(x, y);
                    }
                }
            }

            return true;
        } else {
            return super.handleEvent(event);
        }
    }

    public GameWidget[] getItems() {
        return items;
    }

    public final void setSelecting(boolean selecting) {
        // The cursor slot is the anchor when entering selecting mode and the closing corner when
        // leaving it; the DRAGGING state is set only if that slot has events.
        Widget3 focused = getItems()[selected];
        if (!dragging && selecting && host.mode == DragMode.BOX) {
            boxSelecting = true;
            anchorX = focused.x;
            anchorY = focused.y;
            selectInRect(focused.x, focused.y);
        }

        if (dragging && !selecting) {
            this.finishRectSelect(focused.x, focused.y);
        }

        dragging = selecting;
        if (focused.hasEvents()) {
            focused.animState.set(DragItem.DRAGGING, selecting);
        }
    }


    /**
     * handleEvent steps rows by this value, while initItems groups rows by a literal 10, so the
     * two must agree.
     */
    public int getRowLength() {
        return 10;
    }

    public final Config getLayout() {
        return this.layout;
    }

    public void initItems() {
        final ListSelectionPanel panel = this;
        // Six rows of ten slots. Widget ids start at 60 * page, so slot 5 on page 2 gets id 125.
        this.items = new GameWidget[60];
        final TouchListener handler = new CellEventAdapter(this);
        GroupBase horizontal = new SequentialGroup(panel);
        GroupBase vertical = new ParallelGroup(panel);
        PartySlot[] rowItems = new PartySlot[10];
        int index = 0;

        for (short i = 0; i < this.items.length; ++i) {
            final short slotIndex = i;
            GameWidget candidate = new GameWidget(this.host, panel, this.painter, (short) (60 * this.page + i));
            this.items[i] = candidate;
            candidate.clickHandler = handler;
            // Each slot's action moves the cursor to its own index through selectItem, and all
            // slots share one touch handler.
            candidate.action = () -> selectItem(slotIndex);
            GameGlobals.selectAndroid();
            this.items[i].kind = WidgetKind.IDLE;
            this.items[i].setDelay(300);
            ++index;
            rowItems[index - 1] = candidate;
            // a full row of ten slots becomes one group in each direction
            if (index % 10 == 0) {
                index = 0;
                horizontal.add(new ParallelGroup(panel).build(rowItems));
                vertical.add(new SequentialGroup(panel).build(rowItems));
            }
        }

        // Each row went into horizontal as a parallel group and into vertical as a sequential
        // group; here each group is installed on the opposite axis.
        this.setHorizontalGroup(new SequentialGroup(panel).wrap(vertical));
        this.setVerticalGroup(new ParallelGroup(panel).wrap(horizontal));
    }


    public void selectItemAt(int i) {
        this.selectItem(i);
    }

    /** Whether the page reorders its slots (GameWidget shows the sort arrow then); the code sets it nowhere. */
    public boolean sorting;

    /** Whether this is the battle box's page (BattleBoardPanel), where moving the pointer starts no box selection. */
    public boolean isBattleBox() {
        return false;
    }

    /** CellEventAdapter's names: a press on the slot that shows the card, the box selection's update and end. */
    public final void pressCell(Card card, int x, int y) {
        // Starts a selection from the first slot showing this exact card object; a null card, or a
        // card shown on no slot, does nothing.
        for (GameWidget widget : items) {
            if (card != null && widget.findTargetUnit() == card) {
                beginSelect(widget, x, y);
                return;
            }
        }
    }

    public final void updateSelection(int x, int y) {
        selectInRect(x, y);
    }

    public final void finishSelection(int x, int y) {
        finishRectSelect(x, y);
    }
}
