package app.ui;

/**
 * The format of a reopened Ogg stream (Decoder.state): buffer is the channel count and size the
 * sample rate, under the names DecodingInputStream reads. The code doesn't give it.
 */
public final class StreamFormat {
	public final int buffer;
	public final int size;

	public StreamFormat(int buffer, int size) {
		this.buffer = buffer;
		this.size = size;
	}
}
