package app.ui;

/**
 * Runnable that can also be continued with an integer argument.
 */
public interface Continuable extends Runnable {

	/**
	 * Receives an index to continue from; what the index counts is left to the implementation.
	 */
	void continueAt(int index);
}
