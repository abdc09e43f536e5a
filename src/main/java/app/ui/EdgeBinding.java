/*
 * Abstract base pairing a SourceRef origin with a ThemeNode target, both fixed at construction.
 */
package app.ui;

public abstract class EdgeBinding {

    public final SourceRef from;

    public final ThemeNode to;

    public EdgeBinding(SourceRef from, ThemeNode to) {
        this.from = from;
        this.to = to;
    }
}
