package app.ui;

/**
 * Stand-in: one DS zone group of ConstTable, its zones by id (RewardDescriptor names a zone by
 * Cell3.getName); no zone table is read, so none is made.
 */
public final class ConstGroup {
    public final Cell3[] cells;

    public ConstGroup(Cell3[] cells) {
        this.cells = cells;
    }
}
