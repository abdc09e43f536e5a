package app.ui;

/**
 * A disclosed team shown as a sheet: one line per card with its name. BattleScreen2 opens it over
 * the battle for the other side's team (BaseActor.effects), BattleGui toggles it for the other
 * side's picks. The code gives neither its theme name nor its layout beyond that.
 */
public final class ToggleView extends TableView {
    public final Card[] cards;

    /** BattleScreen2's bag sheet: the player's own side's disclosed team, when it has one. */
    public ToggleView(Battle battle) {
        this(teamOf(battle.getSlot(battle.getNormalizedMode())), GameGlobals.isTouchOrMobile());
    }

    public static Card[] teamOf(BaseActor side) {
        return side != null && side.effects != null ? side.effects : new Card[0];
    }

    public ToggleView(Card[] cards, boolean touch) {
        this.cards = cards;
        setStyleName(touch ? "battle-sheet-view-touch" : "battle-sheet-view");
        for (Card card : cards) {
            // A slot the server left empty shows no line.
            if (card == null)
                continue;
            root.add(new TextLabel(card.getDisplayName()));
            root.row();
        }
    }
}
