package app.ui;

/**
 * How a deck takes what a bar slot puts on it (Deck.mode). The code names only RESTRICTED, where
 * the deck checks and stores each placement (Deck.trySetSlot), and sets no other.
 */
public enum InventoryMode {
    RESTRICTED
}
