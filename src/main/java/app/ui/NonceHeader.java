/*
 * Header packet that writes two longs derived from one random value and the current time.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class NonceHeader extends Packet3 {
    public NonceHeader() {
        super(0);
    }

    @Override
    public final void fill(ByteBuffer buffer1) {
        long nonce = RandomUtil.shared.random.nextLong();
        long t = System.currentTimeMillis();
        // Writes sixteen bytes in total; the second long mixes in the clock as well.
        buffer1.putLong(nonce ^ 0x2c9ca13689db65c8L);
        buffer1.putLong((nonce ^ t) ^ 0xc5828cd837901279L);
    }
}
