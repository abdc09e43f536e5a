/*
 * A roll check; test() is a roll with autoRoll false and a charge of 0.
 */
package app.ui;

public interface Roller {
    boolean roll(boolean autoRoll, int currentCharge);

    default boolean test() {
        return this.roll(false, 0);
    }
}
