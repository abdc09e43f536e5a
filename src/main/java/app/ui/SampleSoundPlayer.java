package app.ui;

/**
 * Stand-in for the sample player of kinds 0 and 1: no file says which samples a code of these
 * kinds names (the code has no reader of their sound tables), so it reports that it can't play.
 */
public final class SampleSoundPlayer extends UnplayableChannel {
	public SampleSoundPlayer(byte kind, short code, SizeUnit unit) {
		super(kind, code, unit, "The kind-" + kind + " sample player");
	}
}
