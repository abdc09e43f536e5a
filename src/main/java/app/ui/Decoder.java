package app.ui;

import java.io.InputStream;

import com.badlogic.gdx.backends.lwjgl3.audio.OggInputStream;

/**
 * The Ogg Vorbis stream DecodingInputStream plays. The code doesn't give it; it hands on to
 * libGDX's OggInputStream, which does that work, under the names DecodingInputStream calls.
 */
public final class Decoder extends OggInputStream {
	/** The stream's format, as DecodingInputStream reads it after a reopen. */
	public final StreamFormat state;

	public Decoder(InputStream input) {
		super(input);
		this.state = new StreamFormat(getChannels(), getSampleRate());
	}

	/** Reopens the stream, carrying on from the previous one (for a seamless loop). */
	public Decoder(InputStream input, Decoder previous) {
		super(input, previous);
		this.state = new StreamFormat(getChannels(), getSampleRate());
	}

}
