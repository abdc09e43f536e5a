package app.ui;

/**
 * ItemSlotPanel's pointer drag (the panel names it DragHandler, which is the slider's drag in
 * DragHandler.java): each slot hands it its pointer events. Dragging a slot starts the panel's drag
 * and moves its target; releasing drops on the slot under the pointer, as the panel's drag key does.
 */
public final class SlotDragHandler {
    public final ItemSlotPanel panel;

    public SlotDragHandler(ItemSlotPanel panel) {
        this.panel = panel;
    }

    public final void onPointer(DragItem slot, Event2 event) {
        if (event.type == Event2.MOUSE_DRAGGED) {
            if (panel.dragSource == null) {
                panel.startDrag(slot, event.x, event.y);
            } else {
                panel.updateDragTarget(panel.dragSource, event.x, event.y);
            }
        } else if (event.type == Event2.MOUSE_BTNUP && panel.dragSource != null) {
            panel.finishDrag(panel.dragSource, event.x, event.y, false);
        }
    }
}
