/*
 * Declares a final LevelHolder subclass whose constructor only forwards the level.
 */
package app.ui;

public final class SizedEffect extends LevelHolder {
    public SizedEffect(int level) {
        super(level);
    }
}
