package app.ui;

/**
 * A holder that tells its zone.
 */
public interface Tagged2 {
    /** The zone the holder stands for (ZoneRef, the one implementer, overrides it). */
    PartKind getZone();
    
}
