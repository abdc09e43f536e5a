/*
 * Appends and checks truncated HMAC-SHA256 tags on byte ranges. The signing and verifying
 * directions each keep their own Mac and message counter. Each tag covers the payload followed by
 * that direction's counter as four big-endian bytes, so both peers must process messages in the
 * same order. available reports the trailing bytes a caller must reserve for the tag.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.crypto.Mac;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

public final class HmacAuthenticator extends ByteSink {
    public static final Logger2 LOG = LogFactory.getLogger(HmacAuthenticator.class);
    public Mac signMac;
    public Mac verifyMac;
    public int signCounter = 0;
    public int verifyCounter = 0;
    public final ByteBuffer signCounterBuf = ByteBuffer.allocate(Integer.BYTES).order(ByteOrder.BIG_ENDIAN);
    public final ByteBuffer verifyCounterBuf = ByteBuffer.allocate(Integer.BYTES).order(ByteOrder.BIG_ENDIAN);
    public final int tagSize;

    public HmacAuthenticator(byte[] key, int tagBytes) {
        super();

        // Tags may be 4 to 32 bytes; 32 is the full HMAC-SHA256 length.
        if (tagBytes > 32 || tagBytes < 4) {
            throw new RuntimeException();
        }
        this.tagSize = tagBytes;

        try {
            String cryptoAlgo = "HmacSHA256";
            SecretKeySpec keySpec = new SecretKeySpec(key, cryptoAlgo);
            this.signMac = Mac.getInstance(cryptoAlgo);
            this.signMac.init(keySpec);
            this.verifyMac = Mac.getInstance(cryptoAlgo);
            this.verifyMac.init(keySpec);
        } catch (Exception e) {
            LOG.error("", e);
        }
    }

    @Override
    public final int available() {
        return tagSize;
    }

    @Override
    public final void writeBytes(byte[] data, int offset, int length) {
        signMac.update(data, offset, length);
        // putInt with an index leaves position alone, and update consumes the buffer up to its
        // limit, so position must return to 0 to feed all four counter bytes again.
        signCounterBuf.position(0);
        signMac.update(signCounterBuf.putInt(0, signCounter++));
        try {
            byte[] mac = new byte[signMac.getMacLength()];
            signMac.doFinal(mac, 0);
            // The first tagSize MAC bytes go right after the payload, so data needs that much room
            // there. Example: offset 0, length 10, tagSize 8 fills indexes 10 to 17.
            System.arraycopy(mac, 0, data, offset + length, tagSize);
        } catch (ShortBufferException e) {
            LOG.error("", e);
        }
    }

    @Override
    public final boolean tryWriteBytes(byte[] data, int offset, int length) {
        // Here length counts payload plus tag; a short range is rejected before the counter
        // advances, while any other range advances it even when the tag fails.
        if (length < tagSize) {
            return false;
        }
        verifyMac.update(data, offset, length - tagSize);
        verifyCounterBuf.position(0);
        verifyMac.update(verifyCounterBuf.putInt(0, verifyCounter++));
        byte[] mac = verifyMac.doFinal();

        int diff = 0;
        // Differences are OR-ed over every tag byte instead of stopping at the first mismatch.
        for (int i = 0; i < tagSize; i++) {
            diff |= (mac[i] ^ data[offset + length - tagSize + i]);
        }
        return diff == 0;
    }
}
