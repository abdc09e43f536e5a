/*
 * Decodes standard Base64 text into bytes through STANDARD_ALPHABET's decode table. decode rejects
 * lengths not divisible by four and strips trailing '=' padding. It then sizes the output from the
 * characters left and turns each group of four characters into up to three bytes.
 */
package app.ui;

final public class Base64Decoder {

	final public static Base64Alphabet STANDARD_ALPHABET = new Base64Alphabet('+', '/');

	static {
		// URL-safe alphabet; constructed but not kept
		new Base64Alphabet('-', '_');
	}

	private Base64Decoder() {}

	/**
	 * BASE-64 입력문자열을 바이트 배열로 변환한다.
	 */
	public static byte[] decode(final String msg) {
	char[] chars = msg.toCharArray();
	int charLen = chars.length;
	int idx = 0;
	
	byte[] base64Decode = STANDARD_ALPHABET.decodeTable;
	
	if (charLen % 4 != 0) {
	throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
	}
	
	while (charLen > 0 && chars[charLen - 1] == '=') {
	--charLen;
	}
	
	// Example: "TWE=" strips to 3 characters, so the output has 3*3/4 = 2 bytes. The loop fills
	// the missing fourth character with 'A', which decodes to zero, and the retPos checks stop
	// after two bytes.
	byte[] ret = new byte[(charLen * 3) / 4];
	
	int retPos = 0;
	
	while (idx < charLen) {
	char ch1 = chars[idx++];
	char ch0 = chars[idx++];
	
	char ch2 = idx < charLen ? chars[idx++] : 'A';
	char ch3 = idx < charLen ? chars[idx++] : 'A';
	
	if (ch0 > 0x7F || ch1 > 0x7F || ch2 > 0x7F || ch3 > 0x7F)
	throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
	
	byte b0 = base64Decode[ch1];
	byte b1 = base64Decode[ch0];
	byte b2 = base64Decode[ch2];
	byte b3 = base64Decode[ch3];
	// The OR of the four entries is negative whenever any table entry is negative, which is how
	// characters outside the alphabet are caught.
	if ((b0 | b1 | b2 | b3) < 0) {
	throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
	}
	
	b0 = (byte) ((b0 << 2) | (b1 >>> 4));
	ret[retPos++] = (byte) b0;
	if (retPos < ret.length) {
	b1 = (byte) (((b1 & 0xf) << 4) | (b2 >>> 2));
	ret[retPos++] = (byte) b1;
	}
	if (retPos < ret.length) {
	b2 = (byte) (((b2 & 3) << 6) | b3);
	ret[retPos++] = (byte) b2;
	}
	}
	
	return ret;
	}
}
