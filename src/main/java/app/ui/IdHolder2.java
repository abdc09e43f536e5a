/*
 * Holds a single GroupingTable, created with the holder and never replaced because the field is
 * final.
 */
package app.ui;

public final class IdHolder2 {
    public final GroupingTable idGenerator = new GroupingTable();
}
