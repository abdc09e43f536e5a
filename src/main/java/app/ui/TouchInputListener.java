package app.ui;

public final class TouchInputListener implements TouchListener {

    public final ItemSlotPanel target;

    public TouchInputListener(ItemSlotPanel widget) {
        this.target = widget;
    }

    @Override
    public final void onTouchDown(DragSlot component, Event2 touchEvent) {
        // Only DragItem components are accepted; any other renderer throws.
        if (component instanceof DragItem) {
            DragItem item = (DragItem) component;
            int touchX = touchEvent.x;
            int touchY = touchEvent.y;
            // A drag starts only when the item's card is not locked; otherwise the touch is
            // ignored.
            if (!item.target.isLocked()) {
                // The drag source is recorded before dragging is flagged, and then the drop target
                // is updated at the touch point.
                target.dragSource = item;
                item.setDragging(true);
                target.updateDragTarget(item, touchX, touchY);
                return;
            }

        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final void onTouchUp(DragSlot component, Event2 touchEvent) {
        if (component instanceof DragItem) {
            DragItem item = (DragItem) component;
            int touchX = touchEvent.x;
            int touchY = touchEvent.y;
            // Lifting the touch finishes the drag, passing false as its last argument.
            target.finishDrag(item, touchX, touchY, false);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final void onTouchDragged(DragSlot component, Event2 touchEvent) {
        if (!(component instanceof DragItem)) {
            throw new IllegalArgumentException();
        } else {
            DragItem item = (DragItem) component;
            int touchX = touchEvent.x;
            int touchY = touchEvent.y;
            // Moving the touch only moves the drop target; it does not complete the drag.
            target.updateDragTarget(item, touchX, touchY);
        }
    }
}
