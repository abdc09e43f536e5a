package app.ui;

/** A sound loaded into one OpenAL buffer (SoundSource); the code doesn't give the type, these are the members SoundSource gives. */
public interface Playable {
	long play();

	long playAt(float volume, float pitch, float pan);

	void stop();

	void pause();

	void setLooping(long soundId, boolean looping);

	void dispose();
}
