package app.ui;

/**
 * Marks ShowMessageAction adds to a unit's statuses (Unit.statusSet). The code doesn't give the
 * class: CLOSING, the one mark it names, is a unit closed after its message; nothing reads it.
 */
public enum UnitStatus {
    CLOSING
}
