package app.ui;

public final class TouchInputListener implements TouchListener {

    public final ItemSlotPanel target;

    public TouchInputListener(ItemSlotPanel widget) {
        this.target = widget;
    }

    @Override
    public final void onTouchDown(Renderer component, Event2 touchEvent) {
        // Only SelectableNode components are accepted; any other renderer throws.
        if (component instanceof SelectableNode) {
            SelectableNode item = (SelectableNode) component;
            int touchX = touchEvent.x;
            int touchY = touchEvent.y;
            // A drag starts only when the item's drag lock is free; otherwise the touch is
            // ignored.
            if (!item.dragLock.isLocked()) {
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
    public final void onTouchUp(Renderer component, Event2 touchEvent) {
        if (component instanceof SelectableNode) {
            SelectableNode item = (SelectableNode) component;
            int touchX = touchEvent.x;
            int touchY = touchEvent.y;
            // Lifting the touch only moves the drop target; it does not complete the drag.
            target.updateDragTarget(item, touchX, touchY);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final void onTouchDragged(Renderer component, Event2 touchEvent) {
        if (!(component instanceof SelectableNode)) {
            throw new IllegalArgumentException();
        } else {
            SelectableNode item = (SelectableNode) component;
            int touchX = touchEvent.x;
            int touchY = touchEvent.y;
            // The drag-event callback is the one that finishes the drag, passing false as its last
            // argument.
            target.finishDrag(item, touchX, touchY, false);
        }
    }
}
