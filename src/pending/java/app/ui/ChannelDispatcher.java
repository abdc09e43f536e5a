/*
 * Forwards touch events to a battle board panel. A press always starts a selection on the panel,
 * while a release or a drag goes to the panel or to its delegate depending on the panel's
 * handlesInput flag.
 */
package app.ui;

public final class ChannelDispatcher implements TouchListener {

    public final BattleBoardPanel target;

    public ChannelDispatcher(BattleBoardPanel target) {
        this.target = target;
    }
    @Override
    public final void onTouchDown(DragSlot renderer, Event2 event) {
        this.target.beginSelect(renderer.getSurface(), event.x, event.y);
    }
    @Override
    public final void onTouchUp(DragSlot renderer, Event2 event) {
        BattleBoardPanel panel = this.target;
        // The panel handles the event itself when enabled, otherwise its delegate does.
        if (panel.handlesInput) {
            panel.handleUp(event.x, event.y);
        } else {
            panel.delegate.onUp(event.x, event.y);
        }
    }
    @Override
    public final void onTouchDragged(DragSlot renderer, Event2 event) {
        BattleBoardPanel panel = this.target;
        // The flag is read on every event, so changing it in the middle of a gesture sends the
        // later drags to the other receiver.
        if (panel.handlesInput) {
            panel.handleDrag(event.x, event.y);
        } else {
            panel.delegate.onDrag(event.x, event.y);
        }
    }
}
