package app.ui;

/**
 * Holds a shared integer array constant.
 */
public final class GroupingTable {
    /**
     * Shared array, so any caller writing into it changes the values for every user.
     */
    public static final int [] GROUP_SIZES = {4, 2, 3, 5};
}
