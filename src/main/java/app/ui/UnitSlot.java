package app.ui;

/**
 * ItemMenus' view of a card that is in no collection (showDetail without one). The code doesn't
 * give the class: a party slot bound to no container that shows the given card.
 */
public final class UnitSlot extends PartySlot {
    public final Card card;

    public UnitSlot(Card card) {
        super(null, (short) -1);
        this.card = card;
    }

    @Override
    public Card getCard() {
        return this.card;
    }
}
