/*
 * Pairs a format string with its arguments; both fields are final.
 */
package app.ui;

public final class FormattedMessage {

	public final String format;
	public final Object[] args;
	
	public FormattedMessage(String format, Object[] args) {
		this.format = format;
		this.args = args;
	}
	
}
