package app.ui;

/**
 * One of a map header's slots (MapHeader.slots). The code sizes the array from the header's slot count but never
 * fills it or reads a slot, so this class has no members.
 */
public final class MapSlot {
}
