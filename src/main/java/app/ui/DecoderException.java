/*
 * Exception holding only a message; errorMessage renders a code in hex, e.g. 255 becomes ff.
 */
package app.ui;

public final class DecoderException extends WrappedException {
	public DecoderException(String kind) {
		super(kind,null);
	}

	public static String errorMessage(int code) {
		return "Decoder errorcode " + Integer.toHexString(code);
	}
}
