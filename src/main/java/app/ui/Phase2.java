/*
 * Fixed set of phase indices 0 to 3, with named constants for 1 to 3.
 */
package app.ui;

public final class Phase2 {
    public final int index;
    public static final Phase2 PRIMARY = new Phase2(1),
                              SECONDARY = new Phase2(2),
                              TERTIARY = new Phase2(3);

    /**
     * values[i].index equals i; valuesCopy is a separate array holding the same instances.
     */
    public static final Phase2[] values = new Phase2[]{new Phase2(0), PRIMARY, SECONDARY, TERTIARY},
                              valuesCopy = values.clone();

    public Phase2(int index) { this.index = index; }
}
