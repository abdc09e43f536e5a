package app.ui;

/**
 * Stand-in for the cartridge sequencer that plays the music and effects of the mid kinds (the
 * sound bank's sequences): no such engine is here, so it reports that it can't play.
 */
public final class SequenceSoundPlayer extends UnplayableChannel {
	public SequenceSoundPlayer(byte kind, short code, short effectIndex, SizeUnit unit) {
		super(kind, code, unit, "The cartridge sequencer");
	}
}
