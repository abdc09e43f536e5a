package app.ui;

/**
 * The kind of a box slot's tooltip (PartySlot.kind): ListSelectionPanel gives its slots IDLE, the
 * tooltip that shows once the pointer rests (after the slot's delay). The code names no other kind.
 */
public enum WidgetKind {
    IDLE
}
