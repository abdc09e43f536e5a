/*
 * Gives an int per level and context, plus minimum and maximum values.
 */
package app.ui;

public interface ValueSource2 {
    int valueFor(int level, AffixBuilder context);

    int minValue();

    int maxValue();
}
