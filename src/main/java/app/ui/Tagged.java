package app.ui;

/**
 * What a TagHolder wraps in the level and team combo boxes (ItemInfoDialog's LevelInfo,
 * DuelConfirmDialog's ChatEntry): its place in its list. TagHolder names it Tag, a name the
 * annotation Tag already has, so it stands under this one; the code doesn't give it otherwise.
 */
public interface Tagged {
    /** The zero-based place of the entry in its list. */
    int depth();
}
