package app.ui;

/**
 * PreviewStrip's text of an item with its slot's flags: the item's text as Icons gives it (its
 * name, then its description). The code doesn't give this class.
 */
public abstract class ItemFormat {

    public static String describe(Item item, byte flags, ItemSlot4 linkedState, boolean first, boolean second) {
        return Icons.iconFor(item);
    }
}
