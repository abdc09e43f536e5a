package app.ui;

/**
 * Initial capacity for a HashMap that must hold the given number of entries without growing
 * (CompressedNameTable's caches). The code doesn't give it: the plainest form for the default load
 * factor of 0.75.
 */
public final class CollectionSizing {
    private CollectionSizing() {
    }

    public static int capacityFor(int expectedSize) {
        return (int) (expectedSize / 0.75f) + 1;
    }
}
