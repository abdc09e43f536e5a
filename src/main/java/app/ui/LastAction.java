package app.ui;

/**
 * A unit's last contest move as the battle screen reads it (Unit.lastAction): the combo id its
 * move buttons look for among each move's combo ids (SortedBlob.sortedBytes). The code gives
 * nothing that sets it, so it stays 0 (no combo).
 */
public final class LastAction {
    public byte targetId;
}
