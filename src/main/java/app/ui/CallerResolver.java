package app.ui;

/**
 * Exposes the class context of the current call stack.
 */
public final class CallerResolver extends SecurityManager{
	@Override
	public final Class[] getClassContext() {return super.getClassContext();	}
}
