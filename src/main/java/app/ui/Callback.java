/*
 * Reports how an operation ended: onComplete when it finishes, onCancel when it is cancelled.
 */
package app.ui;

public interface Callback {

	void onComplete();
	void onCancel();
}
