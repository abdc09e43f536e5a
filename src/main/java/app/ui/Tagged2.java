package app.ui;

/**
 * Marker interface with no members; implementers only gain the type.
 */
public interface Tagged2 {
    
}
