/*
 * Builds two random sources when the class loads, each by its kind in RandomModeIndex, and draws
 * bounded ints from the shared one.
 */
package app.ui;

import java.security.SecureRandom;

public abstract class RandomUtil {

    static {
        int mode;
        // Reading this field makes sure Decompressor is initialized first.
        Logger2 logger = Decompressor.logger;
        // Kind 1 wraps SeededThreadRandom and kind 2 SecureRandom; with the table as it stands,
        // shared gets kind 1 and backupRandom kind 2, and any other kind fails class loading.
        if ((mode = RandomModeIndex.modeOrdinals[1]) == 1) {
            shared = new RandomHolder(new SeededThreadRandom());
        } else if (mode == 2) {
            shared = new RandomHolder(new SecureRandom());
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

    public static final RandomHolder shared;
    public static final RandomHolder backupRandom;
    public static volatile long seed;

    public static int nextInt(int n) {
        // nextDouble is below 1, so for positive n the result lies in [0, n): n=6 gives 0..5.
        return (int) (shared.random.nextDouble() * n);
    }

    public static int range(int min, int max) {

        // The span counts both ends: min 3, max 5 gives 3, so results run 3..5.
        int maxExclusive = (max - min) + 1;
        double range = shared.random.nextDouble() * maxExclusive;
        return (min + (int) range);
    }

    public static <T> T randomElement(T[] t) {
        // An empty array throws, since nextInt(0) is 0.
        return t[nextInt(t.length)];
    }
}
