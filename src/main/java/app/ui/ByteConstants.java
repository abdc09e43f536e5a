package app.ui;

/**
 * Magic byte sequences framing the stream.
 */
public abstract class ByteConstants {

	// The suffix bytes of the data to read
	public static final byte[] SUFFIX_BYTES = new byte[] { (byte) 0x59, (byte) 0x5A };

	// The prefix for the data to read
	public static final byte[] KEY_BYTES = new byte[] { (byte) 0xFD, (byte) 0x37, (byte) 0x7A, (byte) 0x58, (byte) 0x5A, (byte) 0x00 };
}
