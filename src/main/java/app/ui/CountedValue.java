/*
 * Declares an int value with a count and a size. The multiplier defaults to 1.
 */
package app.ui;

public interface CountedValue extends Dispatcher {
	int getValue();

	void setCount(int i);

	int getCount();

	int getSize();

	default int getMultiplier() {
		return 1;
	}
}
