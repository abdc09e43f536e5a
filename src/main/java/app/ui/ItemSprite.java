package app.ui;

/**
 * The type of ItemSlotWidget2.sprite, which the code names but doesn't give; no file makes or
 * reads one, so it holds nothing.
 */
public final class ItemSprite {
}
