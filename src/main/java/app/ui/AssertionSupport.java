/*
 * Caches whether assertions are enabled for AssertionHost's class.
 */
package app.ui;

public abstract class AssertionSupport {

	static final boolean assertionsDisabled = !AssertionHost.class.desiredAssertionStatus();

}
