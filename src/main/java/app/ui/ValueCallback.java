/*
 * Callback taking integers x and y plus a TableHeader3.
 */
package app.ui;

public interface ValueCallback {
	void handle(int x, int y, TableHeader3 input);
}
