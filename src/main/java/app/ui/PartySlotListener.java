package app.ui;

/**
 * Moves a party monster by dragging its slot onto another slot of the party frame; PartyFrame gives
 * one to each of its slots. The code doesn't give this class's body: written from PartyFrame, whose
 * focusSlot is the slot being dragged, updateHover lights the slot under the pointer and a slot's
 * assign moves a monster into it.
 */
public final class PartySlotListener {
    public final PartyFrame frame;

    public PartySlotListener(PartyFrame frame) {
        this.frame = frame;
    }

    /** A press on a slot holding a monster picks it up. */
    public final void onPress(PartySlot slot) {
        if (slot.getCard() != null) {
            this.frame.focusSlot = slot;
        }
    }

    public final void onDrag(Event2 event) {
        this.frame.updateHover(event);
    }

    /** Letting go over another slot moves the picked-up monster there. */
    public final void onRelease(PartySlot slot) {
        PartySlot target = this.frame.selectedItem;
        if (this.frame.focusSlot == slot && target != null && target != slot) {
            target.assign(slot);
        }
        this.frame.focusSlot = null;
        this.frame.setSelectedItem(null);
    }
}
