/*
 * IOException for a parse failure at a URL, offset and length, with the parser exception as its
 * cause.
 */
package app.ui;

import java.io.IOException;
import java.net.URL;

import org.xmlpull.v1.XmlPullParserException;

public final class ResourceParseException extends IOException {
	public final SourceEntry location;

	public ResourceParseException(String message, URL url, int offset, int length, XmlPullParserException cause) {
		super(message);
		this.location = new SourceEntry(url, offset, length);
		initCause(cause);
	}

	@Override
	public final String getMessage() {
		var b = new StringBuilder(super.getMessage());
		var nl = "\n           in ";
		// Walks the location chain through next: the first line gives where the error is, and each
		// further line the location that included the one before.
		for (var ul = this.location; ul != null; ul = ul.next) {
			b.append(nl).append(ul.url).append(" @").append(ul.offset).append(':').append(ul.length);
			nl = "\n  included by ";
		}
		return b.toString();
	}

}
