package app.ui;

import java.security.SecureRandom;

public abstract class Bits {

    static {
        int mode;
        // Reading this field makes sure Decompressor is initialized first.
        Logger2 logger = Decompressor.logger;
        // Ordinal 1 selects SeededThreadRandom and 2 selects SecureRandom. Any other value throws,
        // which fails class initialization.
        if ((mode = RandomModeIndex.modeOrdinals[1]) == 1) {
            randomSource = new RandomHolder(new SeededThreadRandom());
        } else if (mode == 2) {
            randomSource = new RandomHolder(new SecureRandom());
        } else {
            throw new IllegalArgumentException();
        }
        if ((mode = RandomModeIndex.modeOrdinals[0]) == 1) {
            backupRandom = new RandomHolder(new SeededThreadRandom());
        } else if (mode == 2) {
            backupRandom = new RandomHolder(new SecureRandom());
        } else {
            throw new IllegalArgumentException();
        }
        seed = 8682522807148012L;
    }

    public static final RandomHolder randomSource;
    public static final RandomHolder backupRandom;
    public static volatile long seed;

    /**
     * Returns 0 to n-1 for positive n.
     */
    public static int nextIndex(int n) {
        return (int) (randomSource.random.nextDouble() * n);
    }

    /**
     * Both ends are inclusive: min 3, max 5 gives maxExclusive 3, so 3, 4 or 5.
     */
    public static int nextIntInRange(int min, int max) {

        int maxExclusive = (max - min) + 1;
        double range = randomSource.random.nextDouble() * maxExclusive;
        return (min + (int) range);
    }

    /**
     * An empty array gives index 0 and throws ArrayIndexOutOfBoundsException.
     */
    public static <T> T randomElement(T[] t) {
        return t[nextIndex(t.length)];
    }
}
