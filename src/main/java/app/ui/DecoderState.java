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

	// Mask to get posState from a packed position.
	public final int mask;

	public DecoderState(int lc)
	{
		int posState = 1 << lc;
		mask = posState - 1;
	}
}
