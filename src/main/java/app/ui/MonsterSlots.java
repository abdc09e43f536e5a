package app.ui;

/**
 * The battle's own monster positions that a party monster can be sent into from the party frame's
 * menu (PartyFrame.showSlotMenu): cells 0 and 2 are the player's side, as GameWidget's and
 * StageScreen's checks of sides 0 and 2 read them, and a hint on cell 0 means two are in play. The
 * code doesn't give the class and nothing creates one, so HudScreen.monsterSlots stays null and the
 * menu offers no send buttons; written with only the members PartyFrame calls.
 */
public final class MonsterSlots {
    public final Cell[] cells = {new Cell(), new Cell(), new Cell(), new Cell()};
    /** The widget that takes the keys when the party frame hands them over (its activate key). */
    public Widget3 focusTarget;

    public Widget3 getFocusTarget() {
        return this.focusTarget;
    }

    public static final class Cell implements DropTarget {
        public String hint;
        /** The monster standing in the position (GameWidget darkens its box slot); nothing fills it. */
        public Card occupant;

        /** GameWidget's quick place: the slot's monster is to go into this position. */
        @Override
        public void acceptDrop(PartySlot from) {
            assign(from);
        }

        /** The party slot whose monster is to go into this position. */
        public PartySlot assigned;

        public void assign(PartySlot slot) {
            this.assigned = slot;
        }
    }
}
