/*
 * Static wrapper over System.nanoTime for elapsed-time measurement.
 */
package app.ui;

public final class Clock2 {

    public static long nanos() {
    	return System.nanoTime();
	}
}
