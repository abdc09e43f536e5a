package app.ui;

/**
 * The composite LevelLoader2 reads under the nested tag (formats 5 and 6); the code gives no more
 * of it than the constructor, so it is the composite of the same children.
 */
public final class ClassTitleResolver extends CompositeWidget {
    public ClassTitleResolver(byte row, ChannelFormat parent, SlotEntry[] children, byte level) {
        super(row, parent, children, level);
    }
}
