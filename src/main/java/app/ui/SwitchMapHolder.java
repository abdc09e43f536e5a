/*
 * One int entry per Align constant, sized from Align.values() and initially zero.
 */
package app.ui;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$game$Align = new int[Align.values().length];
}
