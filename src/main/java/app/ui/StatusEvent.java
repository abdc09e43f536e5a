package app.ui;

/**
 * A change a unit's statusSet records beside its status kinds: ScriptedEffect marks PENDING_CHANGED
 * when it sets the unit's pending flag. The code gives nothing that reads it.
 */
public enum StatusEvent {
    PENDING_CHANGED
}
