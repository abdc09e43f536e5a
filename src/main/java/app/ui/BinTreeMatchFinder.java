/*
 * Finds earlier occurrences of the bytes at the read position in a sliding window. Each advance
 * moves a growing position counter and a cyclic slot index together. getMatchInfo checks the
 * latest positions that share the 2- and 3-byte hashes. It then walks a chain that keeps, for each
 * slot, the previous position with the same 4-byte hash, and returns matches of rising length.
 * skipMatches only keeps the hashes and the chain current.
 */
package app.ui;

public final class BinTreeMatchFinder extends MatchFinder {
    /**
     * windowSize2 is the slot count, one more than the window size; maxCount caps how many chain
     * links one search follows.
     */
    public final int windowSize2, maxCount;
    public final int[] binTree;
    /**
     * bufferPos starts at -1 so the first advance lands on slot 0. position never drops below
     * windowSize2, so a table entry of 0 gives a delta of at least windowSize2 and is rejected as
     * outside the window.
     */
    public int bufferPos = -1, position;
    /**
     * Keys hold match lengths and values hold distance minus one.
     */
    public final IntQueue matchResult;
    public final Hash4MatchFinder hashChain;
    public static final boolean assertionsDisabled = !BinTreeMatchFinder.class.desiredAssertionStatus();

    public BinTreeMatchFinder(
            final int windowSize1,
            final int matchMinLen,
            final int keepSize,
            final int matchCapacity,
            int maxCount,
            final BufferAllocator writer
    ) {
        super(windowSize1, matchMinLen, keepSize, matchCapacity, writer);
        this.hashChain = new Hash4MatchFinder(windowSize1, writer);
        this.windowSize2 = windowSize1 + 1;
        this.binTree = writer.obtainInts(windowSize2, false);
        this.position = this.windowSize2;
        this.matchResult = new IntQueue(matchCapacity - 1);
        if (maxCount <= 0) {
            // For example, a matchCapacity of 64 gives 20 chain steps.
            maxCount = matchCapacity / 4 + 4;
        }
        this.maxCount = maxCount;
    }

    @Override
    public final void fillTable(final BufferAllocator y) {
        y.releaseInts(this.binTree);
        y.releaseInts(this.hashChain.hash4Table);
        y.releaseInts(this.hashChain.hash3Table);
        y.releaseInts(this.hashChain.hash2Table);
        y.releaseBytes(this.window);
    }

    @Override
    public final IntQueue getMatchInfo() {
        this.matchResult.size = 0;
        int maxLen = this.maxMatchLen;
        int niceLen = this.niceLength;
        final int availableAfter = this.advance();
        // With 10 bytes left, a maxLen of 273 and a niceLen of 64 both become 10; with nothing
        // left, the empty list is returned.
        if (availableAfter < maxLen) {
            if (availableAfter == 0) {
                return this.matchResult;
            }
            if (niceLen > availableAfter) {
                niceLen = availableAfter;
            }
            maxLen = availableAfter;
        }
        this.hashChain.updateHashes(this.window, this.readPos);

        // distances back to the latest positions sharing the 2- and 3-byte hashes
        int delta2 = this.position - hashChain.hash2Table[hashChain.hash2Value];
        final int delta3 = this.position - hashChain.hash3Table[hashChain.hash3Value];
        int hash4position = hashChain.hash4Table[hashChain.hash4Value];

        hashChain.hash2Table[hashChain.hash2Value] = this.position;
        hashChain.hash3Table[hashChain.hash3Value] = this.position;
        hashChain.hash4Table[hashChain.hash4Value] = this.position;

        // link the current position to the previous one with the same 4-byte hash
        this.binTree[this.bufferPos] = hash4position;
        int bestLen = 0;

        // Only the first byte is compared; a hit is listed with a provisional length of 2, and a
        // delta2 of 3 is stored as distance 2.
        if (delta2 < this.windowSize2 && this.window[this.readPos - delta2] == this.window[this.readPos]) {
            bestLen = 2;
            this.matchResult.keys[0] = 2;
            this.matchResult.values[0] = delta2 - 1;
            this.matchResult.size = 1;
        }

        // Skipped when both hashes give the same position, so no candidate is listed twice; delta2
        // then takes the 3-byte distance for the extension below.
        if (delta2 != delta3 && delta3 < this.windowSize2 && this.window[this.readPos - delta3] == this.window[this.readPos]) {
            bestLen = 3;
            this.matchResult.values[this.matchResult.size++] = delta3 - 1;
            delta2 = delta3;
        }

        if (this.matchResult.size > 0) {
            // Only the last listed candidate is extended, and its length key is overwritten.
            bestLen = LzUtil.matchLength(this.window, this.readPos, delta2, bestLen, maxLen);
            this.matchResult.keys[this.matchResult.size - 1] = bestLen;
            if (bestLen >= niceLen) {
                return this.matchResult;
            }
        }

        // Chain candidates must beat length 3 to be listed.
        if (bestLen < 3) {
            bestLen = 3;
        }
        int currMaxCount = this.maxCount;
        while (true) {
            final int delta = this.position - hash4position;
            // With a maxCount of 20, at most 20 links are examined; a link windowSize2 or more
            // back has left the window.
            if (currMaxCount-- == 0 || delta >= this.windowSize2) {
                return this.matchResult;
            }
            // The next link is read first; slots wrap, so a windowSize2 of 8, a bufferPos of 2 and
            // a delta of 5 give slot 2 - 5 + 8 = 5.
            final int lowerBranch2 = this.binTree[this.bufferPos - delta + (delta <= this.bufferPos ? 0 : this.windowSize2)];

            // A candidate that differs at byte 0 or at bestLen cannot beat the current best, so
            // its length is not measured.
            if (this.window[this.readPos + bestLen - delta] == this.window[this.readPos + bestLen]
                    && this.window[this.readPos - delta] == this.window[this.readPos]) {
                final int len = LzUtil.matchLength(this.window, this.readPos, delta, 1, maxLen);
                // Only strictly longer matches are listed, so lengths in the list ascend.
                if (len > bestLen) {
                    this.matchResult.keys[this.matchResult.size] = len;
                    this.matchResult.values[this.matchResult.size] = delta - 1;
                    this.matchResult.size++;
                    if (len >= niceLen) {
                        return this.matchResult;
                    }
                    bestLen = len;
                }
            }

            hash4position = lowerBranch2;
        }
    }

    @Override
    public final void skipMatches(int n) {
        if (!assertionsDisabled && n < 0) {
            throw new AssertionError();
        }
        do {
            final int previous = n;
            n -= 1;
            if (previous <= 0) {
                break;
            }
            // Each of the n steps calls advance once; a step with no input left still counts but
            // updates no table.
            if (this.advance() != 0) {
                this.hashChain.updateHashes(this.window, this.readPos);
                this.binTree[this.bufferPos] = this.hashChain.hash4Table[this.hashChain.hash4Value];
                this.hashChain.hash4Table[this.hashChain.hash4Value] = this.hashChain.hash3Table[this.hashChain.hash3Value] = this.hashChain.hash2Table[this.hashChain.hash2Value] = this.position;
            }
        } while (true);
    }

    public final int advance() {
        final int availableAfter = this.availableAfterAdvance(4);
        if (availableAfter != 0) {
            if (++this.position == Integer.MAX_VALUE) {
                // rebase all stored positions before the counter overflows
                final int actualWindowSize = Integer.MAX_VALUE - this.windowSize2;
                final Hash4MatchFinder hm = this.hashChain;
                MatchFinder.normalizeHashes(1024, actualWindowSize, hm.hash2Table);
                MatchFinder.normalizeHashes(65536, actualWindowSize, hm.hash3Table);
                MatchFinder.normalizeHashes(hm.hashSize, actualWindowSize, hm.hash4Table);
                final int[] binTree = this.binTree;
                MatchFinder.normalizeHashes(this.windowSize2, actualWindowSize, binTree);
                this.position -= actualWindowSize;
            }
            this.bufferPos += 1;
            if (this.bufferPos == this.windowSize2) {
                this.bufferPos = 0;
            }
        }
        return availableAfter;
    }
}
