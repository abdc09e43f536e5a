/*
 * Argument exception for malformed skeleton strings; its message joins a fixed prefix, the detail
 * and the offending pattern, and the second constructor also keeps the cause.
 */
package app.ui;

public final class SkeletonSyntaxException extends IllegalArgumentException {

	private static final long serialVersionUID = 7733971331648360554L;

	public SkeletonSyntaxException(String message, CharSequence illegalPattern) {
		super("Syntax error in skeleton string: " + message + ": " + illegalPattern);
	}

	public SkeletonSyntaxException(String message, CharSequence illegalPattern, IllegalArgumentException e) {
		super("Syntax error in skeleton string: " + message + ": " + illegalPattern, e);
	}
}
