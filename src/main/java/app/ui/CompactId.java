/*
 * Immutable holder for a single short code value.
 */
package app.ui;

public final class CompactId {

	public final short code;

	public CompactId(short code) {
		
		this.code = code;

	}

}
