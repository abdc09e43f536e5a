package app.ui;

/** A drop of BattleStateSide: a slot of a collection that takes a monster put into it. */
public class PartyDrop extends PartySlot {
    public PartyDrop(SlotCollection collection, short index) {
        super(collection, index);
    }
}
