package app.ui;

import java.util.List;

/**
 * Stand-in for the tracker-module (MOD) player of the sounds that SoundManager.modMap replaces:
 * no such engine is here, so it reports that it can't play.
 */
public final class ModSoundPlayer extends UnplayableChannel {
	public byte soundType;
	public short soundId;
	public boolean looping;
	/** The playback context the real player would set up; never reached. */
	public final ModSoundPlayer context = this;

	public ModSoundPlayer(RomSource module, List entries) {
		super((byte) 10, (short) 0, SizeUnit.AUTO, "The MOD player");
	}

	public void createStateMachine(boolean looping) {
		this.looping = looping;
	}
}
