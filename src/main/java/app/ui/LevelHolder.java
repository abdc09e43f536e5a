/*
 * A BaseBreakEngine subclass built from an int level. It adds no fields or methods of its own.
 */
package app.ui;

public class LevelHolder extends BaseBreakEngine {

    public LevelHolder(int level) {
    }
}
