package app.ui;

/** A playable sound as NoopSound stands for it; the code doesn't give the type, these are the members NoopSound gives. */
public interface SoundHandle {
	long getPosition();

	long play(float pitch, float pan, float volume);

	void stop();

	void pause();

	void setLooping(long soundId, boolean looping);

	void dispose();
}
