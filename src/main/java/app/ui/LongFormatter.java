/*
 * Turns a long value into a string through a single method.
 */
package app.ui;

public interface LongFormatter
{
	String format(long value);
}
