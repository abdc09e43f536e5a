/*
 * A Random whose seed lives in a per-thread SeededRandom, so each thread advances its own
 * sequence.
 */
package app.ui;

import java.util.Random;

public final class SeededThreadRandom extends Random {
    public final TimeSeedThreadLocal seedHolder = new TimeSeedThreadLocal();
    private static final long serialVersionUID = 1L;

    @Override
    public final int next(int bits) {
        SeededRandom random;
        // The same 48-bit step as java.util.Random: seed times 25214903917, plus 11, masked to 48
        // bits. The top `bits` bits are returned.
        long chk, next = chk = (random = (SeededRandom) seedHolder.get()).seed * 25214903917L + 11L & 0xFFFFFFFFFFFFL;
        random.seed = next;
        return (int) (chk >>> (48 - bits));
    }

    @Override
    public final void setSeed(long seed) {
        // Random's constructor calls setSeed before the field is initialised
        ThreadLocal holder;
        if ((holder = seedHolder) != null) {
            SeededRandom seeded = (SeededRandom) holder.get();
            seeded.setSeed(seed);
        }
    }
}
