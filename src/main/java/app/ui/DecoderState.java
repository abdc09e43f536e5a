package app.ui;

public abstract class DecoderState
{
	static final int POS_STATES_MAX = 16;

	static final int STATES = 12;

	public final int[] reps = new int[4];

	public final Cooldown rangeDecoder = new Cooldown();

	// Bit/probability decoders
	public final short[][] matchProbs = new short[STATES][POS_STATES_MAX];
	public final short[] isRepProbs = new short[STATES];
	public final short[] isRepG0Probs = new short[STATES];
	public final short[] isRepG1Probs = new short[STATES];
	public final short[] isRepG2Probs = new short[STATES];
	public final short[][] repLenProbs = new short[STATES][POS_STATES_MAX];

	public final short[][] posSlotProbs = new short[4][64];

	public final short[][] distSpecProbs = {
		new short[2], new short[2], new short[4], new short[4],
		new short[8], new short[8], new short[16], new short[16],
		new short[32], new short[32]};

	public final short[] alignProbs = new short[16];

	// The same state and tables under the names the encoder (EncoderState) reads them by.
	public final Cooldown coderState = rangeDecoder;
	public final short[][] isMatch = matchProbs;
	public final short[] isRep = isRepProbs;
	public final short[] isRep0 = isRepG0Probs;
	public final short[] isRep1 = isRepG1Probs;
	public final short[] isRep2 = isRepG2Probs;
	public final short[][] isRep0Long = repLenProbs;
	public final short[][] distSlots = posSlotProbs;
	public final short[][] distSpecial = distSpecProbs;
	public final short[] distAlign = alignProbs;

	// Mask to get posState from a packed position.
	public final int mask;
	/** mask under the name EncoderState reads it by. */
	public final int posMask;

	public DecoderState(int lc)
	{
		int posState = 1 << lc;
		mask = posState - 1;
		posMask = mask;
	}
}
