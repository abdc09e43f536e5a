/*
 * Holds one slot's state for a GameScreen2: a fixed owner and index, plus stamp, weight, state and
 * hits, which start at zero.
 */
package app.ui;

public final class Slot6 {
    public final GameScreen2 owner;
    public long stamp;
    public float weight;
    public int state;
    public final int index;
    public int hits;

    public Slot6(GameScreen2 game, int index) {
        this.stamp = 0L;
        this.weight = 0.0F;
        this.state = 0;
        this.owner = game;
        this.index = index;
    }
}
