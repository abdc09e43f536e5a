package app.ui;

/**
 * What a PC box slot's input goes through (GameWidget sets one): the left button's press, drag and
 * release go to the slot's touch listener (PartySlot.clickHandler, the page's CellEventAdapter),
 * which picks up, carries and puts down its card; a click goes to the slot's own handleInput. The
 * code doesn't give the class: written from those callers.
 */
public final class DefaultInputHandler {
    /** The slot as the touch listeners take it (their DragSlot); made on the first press. */
    public SlotView view;

    /** True when the event was the slot's: the press is then taken, so the drag and release come back. */
    public boolean handle(PartySlot slot, Event2 event) {
        if (event.type == Event2.MOUSE_CLICKED) {
            slot.handleInput(event);
            return true;
        }
        TouchListener listener = slot.clickHandler;
        if (event.button > 0 && (event.type == Event2.MOUSE_BTNDOWN || event.type == Event2.MOUSE_BTNUP)) {
            // Another button's press is taken too, so that its click comes to the slot.
            return true;
        }
        if (listener == null) {
            return false;
        }
        if (this.view == null) {
            this.view = new SlotView(slot);
        }
        switch (event.type) {
            case Event2.MOUSE_BTNDOWN:
                if (!slot.canDrag()) {
                    return false;
                }
                listener.onTouchDown(this.view, event);
                return true;
            case Event2.MOUSE_DRAGGED:
                listener.onTouchDragged(this.view, event);
                return true;
            case Event2.MOUSE_BTNUP:
                listener.onTouchUp(this.view, event);
                return true;
            default:
                return false;
        }
    }

    /** A box slot seen as a drag slot: its card, and a drop of another slot's card into it. */
    public static final class SlotView extends DragSlot {
        public final PartySlot slot;

        public SlotView(PartySlot slot) {
            this.slot = slot;
        }

        @Override
        public Card getTarget() {
            return this.slot.findTargetUnit();
        }

        @Override
        public void exchangeWith(DragSlot other) {
            if (other instanceof SlotView) {
                this.slot.assign(((SlotView) other).slot);
            }
        }

        @Override
        public boolean isLinkable() {
            return this.slot.dropTarget;
        }
    }
}
