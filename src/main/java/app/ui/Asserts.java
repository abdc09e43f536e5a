/*
 * Caches whether assertions are disabled, as reported by the Helpers class.
 */
package app.ui;

public abstract class Asserts
{

    final static boolean assertionsOff = !Helpers.class.desiredAssertionStatus();

}
