package app.ui;

/**
 * An on-map entity's presence (Entity2.status.mode). The code names one value, GONE: a view whose
 * owner has gone is still drawn for a moment after the change (AbstractWorldRenderer).
 */
public enum EntityMode {
    GONE
}
