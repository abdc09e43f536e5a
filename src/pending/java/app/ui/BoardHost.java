package app.ui;

import java.util.List;

/**
 * The PC box window that hosts the box pages (ListSelectionPanel, BattleBoardPanel) and their
 * slots (GameWidget; its file names it HostContainer). The code doesn't give it: this is its
 * plainest form, with the members those callers use.
 */
public class BoardHost extends ActionButton {
    /** The page cells; each content is a CellContent whose owner is a page panel. */
    public BaseComponent[] cells = new BaseComponent[0];
    public int focusIndex;
    /** The filter commands every card is checked against (Command). */
    public final Bag list = new Bag();
    public DragMode mode = DragMode.NORMAL;
    public PointerMode inputMode = PointerMode.MOUSE;
    public PartyFrame frame;
    /** The move waiting for the server's answer; null when none. */
    public Object pending;
    /** The page panel that shows now. */
    public ListSelectionPanel panel;
    /** The slot a drag starts from, and the slots it carries. */
    public PartySlot dragSource;
    public List dragItems;

    public final ListSelectionPanel getPanel() {
        return this.panel;
    }

    public final boolean isSelectMode() {
        return this.mode == DragMode.BOX;
    }

    public final boolean isEditing() {
        return this.mode == DragMode.EDITOR;
    }

    /** Whether the window is the one in front, so its slots take hover and clicks. */
    public final boolean isHostOwner() {
        return isVisible() && hasFocus();
    }

    public final void setSelection(PartySlot slot, List items) {
        this.dragSource = slot;
        this.dragItems = items;
    }
}
