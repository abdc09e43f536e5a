package app.ui;

import java.nio.ByteBuffer;

/**
 * Stand-in base for the players whose engines the client does not have (README names them):
 * construction fails, as SoundManager.createSoundPlayer's catch expects, and the sound stays
 * silent. Nothing is ever mixed from it.
 */
public abstract class UnplayableChannel extends SoundChannel2 {
	protected UnplayableChannel(byte kind, short code, SizeUnit unit, String engine) {
		super(kind, code, unit);
		throw new UnsupportedOperationException(engine + " is not available: sound " + kind + "/" + code + " stays silent");
	}

	@Override
	public final void setVolume(float volume) {
		this.volume = volume;
	}

	@Override
	public final void setSpeed(float speed) {
	}

	@Override
	public final int fillBuffer(ByteBuffer buffer, int count) {
		return 0;
	}

	@Override
	public final boolean isFinished() {
		return true;
	}

	@Override
	public final void dispose() {
	}
}
