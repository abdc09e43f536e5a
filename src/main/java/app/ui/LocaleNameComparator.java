/*
 * Orders item entries by the display name of an ItemRecord resolved once in the constructor from
 * the entry's code. compareTo lowercases both names, which uses the default locale, and throws
 * ClassCastException for other types.
 */
package app.ui;

public final class LocaleNameComparator implements Comparable {
    public LocaleNameComparator(ItemEntry2 key) {
        source = key;
        sortKey = Registry6.getInstance().lookupOrCreate(key.getCode());
    }

    @Override
    public final int compareTo(Object obj) {
        final LocaleNameComparator last = (LocaleNameComparator) obj;
        return sortKey.getDisplayName().toLowerCase().compareTo(last.sortKey.getDisplayName()
                .toLowerCase());
    }

    public final ItemRecord sortKey;
    public final ItemEntry2 source;
}
