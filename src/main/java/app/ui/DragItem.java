package app.ui;

/**
 * ItemSlotPanel's slot: a slot widget holding one card, which the panel drags from one row to the
 * other (dragX/dragY is the point the drag has reached; the panel draws the dragged slot there).
 * The code doesn't give this class's own behaviour; it holds the card, shows its name as the
 * tooltip and shows the drag and drop-target states. A drop swaps the two slots' cards, so no
 * card leaves the panel.
 */
public class DragItem extends SelectableNode {
  public static final InternedName DROP_TARGET = InternedName.intern("dropTarget");
  public static final InternedName DRAGGING = InternedName.intern("dragging");

  public Card item;
  public int dragX;
  public int dragY;
  public SlotDragHandler dragHandler;
  public Runnable onClick;

  /** Sizes the slot to what it shows, as the panel builds it. */
  public final void init() {
    updateLayout();
  }

  public final void setDragHandler(SlotDragHandler dragHandler) {
    this.dragHandler = dragHandler;
  }

  public final void setOnClick(Runnable onClick) {
    this.onClick = onClick;
  }

  /** A click runs the slot's action; the pointer events go on to the panel's drag. */
  @Override
  public boolean handleEvent(Event2 event) {
    boolean used = super.handleEvent(event);
    if (event.type == Event2.MOUSE_CLICKED && this.onClick != null) {
      this.onClick.run();
      used = true;
    }
    if (this.dragHandler != null) {
      this.dragHandler.onPointer(this, event);
    }
    return used;
  }

  public final void setItem(Card item) {
    this.item = item;
    this.description = item == null ? null : item.getDisplayName();
    updateText();
    setTarget(item);
  }

  /** Lights the slot as the drop target; accepted tells whether a drop here is taken. */
  public final void setHighlight(boolean highlighted, boolean accepted) {
    this.animState.set(DROP_TARGET, highlighted && accepted);
  }

  /** The dragged slot's card comes here, and this slot's card goes back to the dragged slot. */
  public final void dropOn(DragItem source) {
    Card moved = source.item;
    source.setItem(this.item);
    setItem(moved);
  }
}
