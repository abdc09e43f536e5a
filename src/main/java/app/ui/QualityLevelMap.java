/*
 * Abstract base with only a no-argument constructor and no state.
 */
package app.ui;

public abstract class QualityLevelMap {
    public QualityLevelMap() { super(); }
}
