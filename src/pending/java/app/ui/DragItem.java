package app.ui;

/**
 * ItemSlotPanel's slot: a button holding one card, which the panel drags from one row to the
 * other (dragX/dragY is the point the drag has reached). The code doesn't give this class's own
 * behaviour; it holds the card, shows its name and shows the drag and drop-target states. A drop
 * swaps the two slots' cards, so no card leaves the panel.
 */
public class DragItem extends Button {
  public static final InternedName DROP_TARGET = InternedName.intern("dropTarget");
  public static final InternedName DRAGGING = InternedName.intern("dragging");

  public Card item;
  public int dragX;
  public int dragY;
  public boolean dragging;
  public SlotDragHandler dragHandler;

  public final void setDragHandler(SlotDragHandler dragHandler) {
    this.dragHandler = dragHandler;
  }

  /** The pointer events go to the button first, then to the panel's drag. */
  @Override
  public boolean handleEvent(Event2 event) {
    boolean used = super.handleEvent(event);
    if (this.dragHandler != null) {
      this.dragHandler.onPointer(this, event);
    }
    return used;
  }

  public final void setItem(Card item) {
    this.item = item;
    setText(item == null ? "" : item.getDisplayName());
  }

  /** Lights the slot as the drop target; accepted tells whether a drop here is taken. */
  public final void setHighlight(boolean highlighted, boolean accepted) {
    this.animState.set(DROP_TARGET, highlighted && accepted);
  }

  public final void setDragging(boolean dragging) {
    this.dragging = dragging;
    this.animState.set(DRAGGING, dragging);
  }

  /** The dragged slot's card comes here, and this slot's card goes back to the dragged slot. */
  public final void dropOn(DragItem source) {
    Card moved = source.item;
    source.setItem(this.item);
    setItem(moved);
  }
}
