/*
 * Converts between byte arrays and standard Base64 text, using the alphabet ending in '+' and '/'
 * with '=' padding. Both directions share the static tables. encode indexes ENCODE_TABLE with
 * 6-bit groups, and decode looks characters up in DECODE_TABLE, which the static block builds as
 * the inverse of ENCODE_TABLE. Null or empty input gives an empty result in both directions.
 */
package app.ui;

import java.util.Arrays;

public abstract class Base64Codec {

    public static final char[] ENCODE_TABLE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    /**
     * Indexed by character code; -1 marks a character outside the alphabet, which decode skips.
     */
    public static final int[] DECODE_TABLE = new int[256];

    static {
        Arrays.fill(DECODE_TABLE, -1);
        int length = ENCODE_TABLE.length;
        for (int i = 0; i < length; ++i) {
            DECODE_TABLE[ENCODE_TABLE[i]] = i;
        }
        // Maps '=' to 0, so padding counts as a valid character in decode's length check but adds
        // no bits.
        DECODE_TABLE[61] = 0;
    }

    public static String encode(byte[] bytes) {
        int length;
        char[] chars;
        int encodedLength;
        byte[] data = bytes;
        length = data != null ? data.length : 0;
        if (length == 0) {
            chars = new char[]{};
        } else {
            int quantum;
            // Each started group of three bytes takes four characters, so 5 bytes give (5 + 2) / 3
            // * 4 = 8.
            int padding = (length + 3 - 1) / 3 * 4;
            encodedLength = padding;
            chars = new char[padding];
            int i = 0;
            int n2 = 0;
            while (n2 < length / 3 * 3) {
                // Packs three bytes big-endian into 24 bits, which are then split into four 6-bit
                // indexes.
                int entry = (data[n2++] & 0xFF) << 16 | (data[n2++] & 0xFF) << 8 | data[n2++] & 0xFF;
                chars[i + 3] = ENCODE_TABLE[entry & 0x3F];
                chars[i + 2] = ENCODE_TABLE[entry >>> 6 & 0x3F];
                chars[i + 1] = ENCODE_TABLE[entry >>> 12 & 0x3F];
                chars[i] = ENCODE_TABLE[entry >>> 18 & 0x3F];
                i += 4;
            }
            if ((quantum = length - n2) > 0) {
                // One or two leftover bytes are shifted to line up with the 6-bit fields. One byte
                // yields two characters and two '=', and two bytes yield three characters and one
                // '='.
                int quantum64 = (data[n2] & 0xFF) << 10 | (quantum == 2 ? (data[length - 1] & 0xFF) << 2 : 0);
                chars[encodedLength - 4] = ENCODE_TABLE[quantum64 >> 12];
                chars[encodedLength - 3] = ENCODE_TABLE[quantum64 >>> 6 & 0x3F];
                chars[encodedLength - 2] = quantum == 2 ? ENCODE_TABLE[quantum64 & 0x3F] : '=';
                chars[encodedLength - 1] = '=';
            }
        }
        return new String(chars);
    }

    public static byte[] decode(String string) {
        int stringLength;
        stringLength = string != null ? string.length() : 0;
        if (stringLength == 0) {
            return new byte[0];
        }
        // Characters with a negative table entry are ignored, and the rest must fill whole groups
        // of four, otherwise null is returned.
        int invalidCount = 0;
        for (int i = 0; i < stringLength; ++i) {
            if (DECODE_TABLE[string.charAt(i)] >= 0) continue;
            ++invalidCount;
        }
        int blockLength = stringLength - invalidCount;
        if (blockLength % 4 != 0) {
            return null;
        }
        int j = stringLength;
        int k = 0;
        // Walks back over trailing characters whose entry is zero or negative, counting each '='
        // as one byte to drop.
        while (j > 1 && DECODE_TABLE[string.charAt(--j)] <= 0) {
            if (string.charAt(j) != '=') continue;
            ++k;
        }
        // Each valid character carries 6 bits: "QUJDRA==" gives 8 * 6 >> 3 = 6, minus 2 for
        // padding, so 4 bytes.
        int byteLength = blockLength * 6 >> 3;
        byteLength -= k;
        byte[] ret = new byte[byteLength];
        int p = 0;
        int q = 0;
        while (q < byteLength) {
            int quantum = 0;
            for (int n2 = 0; n2 < 4; ++n2) {
                int v = DECODE_TABLE[string.charAt(p++)];
                if (v >= 0) {
                    quantum |= v << 18 - 6 * n2;
                    continue;
                }
                // An ignored character does not count toward the four, so the next character fills
                // the same slot.
                --n2;
            }
            ret[q++] = (byte) (quantum >> 16);
            // The last group may give fewer than three bytes, and stopping at byteLength drops the
            // bits that came from padding.
            if (q >= byteLength) continue;
            ret[q++] = (byte) (quantum >> 8);
            if (q >= byteLength) continue;
            ret[q++] = (byte) quantum;
        }
        return ret;
    }
}
