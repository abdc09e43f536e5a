/*
 * Base for actions keyed by a clause that carry a fixed level byte for subclasses to compare
 * against.
 */
package app.ui;

public abstract class LevelRule extends Action {
    public final byte level;

    public LevelRule(final ClauseKey key, final byte level) {
        super(key);
        this.level = level;
    }
}
