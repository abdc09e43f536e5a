/*
 * Computes a 64-bit CRC over the bytes written to it, using four precomputed tables to handle four
 * bytes per step and finishing the rest byte by byte. The running value starts as all ones.
 * toBytes returns its complement in little-endian order and then resets it, so each toBytes call
 * closes one checksum and starts the next.
 */
package app.ui;

public final class Crc64 extends ByteStream
{
    public static final long[][] crcTable;
    public long crc;
    
    public Crc64() {
        super();
        this.crc = -1L;
        this.position = 8;
    }
    
    // Slicing-by-4 lookup tables for the reflected CRC-64 polynomial.
    static {
        crcTable = new long[4][256];
        long n2 = 0L;
        for (int i = 0; i < 4; ++i) {
            for (int j = 0; j < 256; ++j) {
                // Row 0 is the plain per-byte table. Each later row runs the previous row's value
                // through eight more shift steps, so row k gives the effect of byte j followed by
                // k zero bytes.
                if (i == 0) {
                    n2 = j;
                }
                else {
                    n2 = Crc64.crcTable[i - 1][j];
                }
                for (int k = 0; k < 8; ++k) {
                    if ((n2 & 0x1L) == 0x1L) {
                        n2 = (n2 >>> 1 ^ 0xC96C5795D7870F42L);
                    }
                    else {
                        n2 >>>= 1;
                    }
                }
                Crc64.crcTable[i][j] = n2;
            }
        }
    }
    
    @Override
    public final void write(final byte[] array, int i, final int n) {
        final int n2 = i + n;
        int n3 = i;
        // Runs only while four bytes remain. Example: with offset 0 and length 10 it handles bytes
        // 0-3 and 4-7, leaving bytes 8 and 9 to the single-byte loop.
        for (int n4 = n2 - 3; n3 < n4; n3 += 4) {
            this.crc = ((long)Crc64.crcTable[3][array[n3] & 0xFF ^ (int)(this.crc & 0xFFL)] ^ (long)Crc64.crcTable[2][array[n3 + 1] & 0xFF ^ (int)(this.crc >>> 8 & 0xFFL)] ^ this.crc >>> 32 ^ (long)Crc64.crcTable[1][array[n3 + 2] & 0xFF ^ (int)(this.crc >>> 16 & 0xFFL)] ^ (long)Crc64.crcTable[0][array[n3 + 3] & 0xFF ^ (int)(this.crc >>> 24 & 0xFFL)]);
        }
        while (n3 < n2) {
            final long[] array2 = Crc64.crcTable[0];
            i = n3;
            this.crc = (array2[array[i++] & 0xFF ^ (int)(this.crc & 0xFFL)] ^ this.crc >>> 8 & 72057594037927935L);
            n3 = i;
        }
    }
    
    @Override
    public final byte[] toBytes() {
        final byte[] array = new byte[8];
        final long not = ~this.crc;
        array[0] = (byte)not;
        array[1] = (byte)(not >>> 8);
        array[2] = (byte)(not >>> 16);
        array[3] = (byte)(not >>> 24);
        array[4] = (byte)(not >>> 32);
        array[5] = (byte)(not >>> 40);
        array[6] = (byte)(not >>> 48);
        array[7] = (byte)(not >>> 56);
        this.crc = -1L;
        return array;
    }
}
