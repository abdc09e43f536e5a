package app.ui;

/**
 * The LZMA encoder's fast mode (EncoderState.create, variant 1): a greedy parse that codes, at each
 * position, the longest of the repeated distances or else the longest new match the match finder
 * reports, and a literal when neither reaches two bytes. The code doesn't give the class; its
 * constructor takes create's arguments, which follow the order DeflaterOutput hands in: the
 * literal context bits, the position bits, the dictionary size, the bytes kept before the window,
 * the nice length, the match finder type and its depth limit.
 */
public class LzmaVariantA extends EncoderState {
	/** Bytes the match finder keeps after the read position: one longest match. */
	public static final int KEEP_AFTER = 273;

	public LzmaVariantA(LzmaRangeEncoder rangeEncoder, int lc, int pb, int dictSize,
			int keepBefore, int niceLen, int matchFinderType, int depthLimit,
			BufferAllocator options) {
		super(rangeEncoder, MatchFinder.create(dictSize, keepBefore, KEEP_AFTER, niceLen,
				matchFinderType, depthLimit, options), lc, pb, dictSize, niceLen);
	}

	@Override
	public int fetchChunk() {
		IntQueue matches = takeMatches();
		MatchFinder window = this.window;
		int avail = Math.min(window.availableBytes(), window.maxMatchLen);
		if (avail < 2) {
			lastRepIndex = -1;
			return 1;
		}
		int repLen = 0;
		int repIndex = 0;
		for (int rep = 0; rep < 4; rep++) {
			int len = ArrayUtil.matchLength(window.window, window.readPos, reps[rep] + 1, 0, avail);
			if (len > repLen) {
				repLen = len;
				repIndex = rep;
			}
		}
		int mainLen = 0;
		int mainDist = 0;
		for (int i = 0; i < matches.size; i++) {
			if (matches.keys[i] > mainLen) {
				mainLen = matches.keys[i];
				mainDist = matches.values[i];
			}
		}
		int len;
		// A repeated distance costs less to code, so it wins unless the new match is two longer.
		if (repLen >= 2 && repLen + 1 >= mainLen) {
			lastRepIndex = repIndex;
			len = repLen;
		} else if (mainLen >= 2) {
			lastRepIndex = mainDist + 4;
			len = mainLen;
		} else {
			lastRepIndex = -1;
			return 1;
		}
		skipBytes(len - 1);
		return len;
	}
}
