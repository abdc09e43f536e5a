package app.ui;

/**
 * The LZMA encoder's normal mode (EncoderState.create, variant 2). The code doesn't give the class
 * nor a price-based parse for it, so it parses as the fast mode does.
 */
public final class LzmaVariantB extends LzmaVariantA {
	public LzmaVariantB(LzmaRangeEncoder rangeEncoder, int lc, int pb, int dictSize,
			int keepBefore, int niceLen, int matchFinderType, int depthLimit,
			BufferAllocator options) {
		super(rangeEncoder, lc, pb, dictSize, keepBefore, niceLen, matchFinderType, depthLimit, options);
	}
}
