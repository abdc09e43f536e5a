package app.ui;

/**
 * Walks the live slots of a {@link LongValueMap}, from the highest slot down.
 */
public class ContextBase extends SlotIterator2 {

    public ContextBase(LongValueMap map) {
        super(map);
    }
}
