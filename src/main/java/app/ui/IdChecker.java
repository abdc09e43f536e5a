package app.ui;

/// Tests a short id together with an int value.
public interface IdChecker {
	/**
	 * The meaning of both arguments is up to each implementation.
	 */
	boolean test(short a, int b);
}
