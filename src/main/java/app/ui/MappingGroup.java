/*
 * Holds one MappingTable, created with the group and never reassigned.
 */
package app.ui;

public final class MappingGroup {
    public final MappingTable tracker = new MappingTable();
}
