/*
 * Wraps one Random instance in a final field.
 */
package app.ui;

import java.util.Random;

/**
 * Holds a Random instance.
 */
public final class RandomHolder {
    public final Random random;

    public RandomHolder(Random random) {
        this.random = random;
    }
}
