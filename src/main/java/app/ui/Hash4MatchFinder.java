/*
 * Computes 2-, 3- and 4-byte hashes of the data at a position, for use as indices into three int
 * tables. The three tables come from a BufferAllocator. The first two have fixed sizes of 1024 and
 * 65536, and the size of the third is derived from the constructor argument. updateHashes must run
 * for a position before its hash values are read.
 */
package app.ui;

public final class Hash4MatchFinder
{
    /**
     * Standard CRC-32 table for the reflected polynomial 0xEDB88320, used to spread byte values
     * before masking.
     */
    public static final int[] crcTable;
    public final int cycleMask;
    public final int[] hash2Table;
    public final int[] hash3Table;
    public final int[] hash4Table;
    public final int hashSize;
    /** BtMatchFinder's name of hashSize. */
    public final int hash4Size;
    public int hash2Value;
    public int hash3Value;
    public int hash4Value;
    
    public Hash4MatchFinder(final int n, final BufferAllocator arrayCache) {
        this.hash2Value = 0;
        this.hash3Value = 0;
        this.hash4Value = 0;
        this.hash2Table = arrayCache.getIntArray(1024, true);
        this.hash3Table = arrayCache.getIntArray(65536, true);
        this.hashSize = nextPowerOfTwo(n);
        this.hash4Size = this.hashSize;
        this.hash4Table = arrayCache.getIntArray(this.hashSize, true);
        // hashSize is a power of two, so hashSize - 1 is an all-ones mask that keeps hash4Value
        // inside hash4Table.
        this.cycleMask = this.hashSize - 1;
    }
    // rounds up to a power of two, at least 65536 and at most 16777216
    public static int nextPowerOfTwo(final int n) {
        // The shifts copy the top set bit of n - 1 into the fifteen bits below it. For n = 1048576
        // that gives 0xFFFFF, the shift right halves it to 0x7FFFF, and the result is 524288. n =
        // 1000 yields 65536 through the 0xFFFF floor.
        final int n2 = (n - 1) | (n - 1) >>> 1;
        final int n3 = n2 | n2 >>> 2;
        final int n4 = n3 | n3 >>> 4;
        int n5;
        // One further halving applies above 16777216: n = 67108864 gives 0x1FFFFFF, which becomes
        // 0xFFFFFF and returns 16777216.
        if ((n5 = (n4 | n4 >>> 8) >>> 1 | 0xFFFF) > 16777216) {
            n5 >>>= 1;
        }
        return n5 + 1;
    }
    /**
     * Reads the bytes at n through n + 3, so n + 3 must be inside the array. Each hash extends the
     * previous intermediate value, and the masks of 0x3FF and 0xFFFF match table sizes 1024 and
     * 65536.
     */
    public final void updateHashes(final byte[] array, final int n) {
        final int n2 = Hash4MatchFinder.crcTable[array[n] & 0xFF] ^ (array[n + 1] & 0xFF);
        this.hash2Value = (n2 & 0x3FF);
        final int n3 = n2 ^ (array[n + 2] & 0xFF) << 8;
        this.hash3Value = (n3 & 0xFFFF);
        this.hash4Value = ((n3 ^ (Hash4MatchFinder.crcTable[array[n + 3] & 0xFF] << 5)) & this.cycleMask);
    }
    
    static {
        crcTable = new int[256];
        for (int i = 0; i < 256; ++i) {
            int n = i;
            for (int j = 0; j < 8; ++j) {
                if ((n & 0x1) != 0x0) {
                    n = (n >>> 1 ^ 0xEDB88320);
                }
                else {
                    n >>>= 1;
                }
            }
            Hash4MatchFinder.crcTable[i] = n;
        }
    }
}
