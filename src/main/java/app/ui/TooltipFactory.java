package app.ui;

/**
 * The tooltip of a move button (TmLearnPanel, MessageBox2): the move card's name, then its
 * description, as Icons gives it; the owner's card plays no part in the text. The code names it
 * but doesn't give it.
 */
public final class TooltipFactory {
    public static String create(CardDefinition def, Card card) {
        return Icons.iconFor(def);
    }
}
