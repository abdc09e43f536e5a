/*
 * Accepts byte arrays whose first byte is 0x04; an empty array throws.
 */
package app.ui;

public final class FormatDetector implements ByteArrayFilter {
	@Override
	public final boolean accept(byte[] data) {
		return data[0] == 0x04;
	}

}
