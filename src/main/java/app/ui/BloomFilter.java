/*
 * Tests byte arrays against a Bloom filter whose bits, size and hash count come in through the
 * constructor; toBitSet can build the bit set from packed bytes. mightContain derives hashCount
 * hash values from MD5 digests of the input, each salted with a rising counter byte. It reports a
 * possible match only if every derived bit is set. The digest is one static instance shared by all
 * filters, so each update-and-digest pair runs under a lock on it.
 */
package app.ui;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.BitSet;

public final class BloomFilter {
    /**
     * Shared by every instance. It is stateful, so calls must hold its monitor.
     */
    public static final MessageDigest md5Digest;
    public final BitSet bits;
    /**
     * Used as the modulus for bit positions, so it must be nonzero.
     */
    public final int bitSize;
    public final int hashCount;

    static {
        MessageDigest instance;
        try {
            instance = MessageDigest.getInstance("MD5");
        }
        catch (NoSuchAlgorithmException e) {
            instance = null;
        }
        md5Digest = instance;
    }

    public BloomFilter(int n2, int n3, BitSet bitSet) {
        this.hashCount = n3;
        this.bitSize = n2;
        this.bits = bitSet;
    }

    /**
     * Bits are read least-significant first within each byte, so byte 0x05 at index 0 sets bits 0
     * and 2, and byte k covers bits 8k to 8k+7.
     */
    public static BitSet toBitSet(byte[] byArray) {
        BitSet bitSet = new BitSet(byArray.length * 8);
        for (int n3 = 0; n3 < byArray.length * 8; n3++) {
            if ((byArray[n3 / 8] & 1 << n3 % 8) != 0) {
                bitSet.set(n3);
            }
        }
        return bitSet;
    }

    /**
     * Returns false as soon as one derived bit is clear. A true result means "possibly present",
     * never "certainly present".
     */
    public final boolean mightContain(byte[] byArray) {
        int n2 = this.hashCount;
        int[] nArray = new int[n2];
        int n4 = 0;
        byte by2 = 0;
        // Each salted MD5 digest yields four 32-bit hash values.
        while (n4 < n2) {
            MessageDigest messageDigest = md5Digest;
            byte[] byArray3;
            int n5;
            synchronized (messageDigest) {
                // The salt byte goes into the digest before the data, so each pass gives a
                // different 16-byte hash; with hashCount 6, salts 0 and 1 yield 4 and then 2
                // values.
                messageDigest.update(by2);
                by2 = (byte)(by2 + 1);
                byArray3 = messageDigest.digest(byArray);
                n5 = 0;
            }
            for (; n5 < byArray3.length / 4 && n4 < n2; n4++, n5++) {
                int n7 = 0;
                int n8 = n5 * 4;
                for (int n9 = n8; n9 < n8 + 4; n9++) {
                    // Packs four digest bytes big-endian into one int.
                    n7 = n7 << 8 | byArray3[n9] & 0xFF;
                }
                nArray[n4] = n7;
            }
        }
        for (int n3 = 0; n3 < n2; n3++) {
            // hash % bitSize lies strictly between -bitSize and bitSize, so Math.abs keeps the
            // index in [0, bitSize).
            if (!this.bits.get(Math.abs(nArray[n3] % this.bitSize))) {
                return false;
            }
        }
        return true;
    }
}
