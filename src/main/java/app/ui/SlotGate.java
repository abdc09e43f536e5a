/*
 * A flag checker for code 11 that reports a property as set when it appears in the host state's
 * slots.
 */
package app.ui;

public final class SlotGate extends FlagChecker {

	public SlotGate(CharTable parent)
	{
		super(parent, (byte)11);
	}

	@Override
	public final boolean isSet(int property)
	{
		return ServiceLocator.getMainInstance().host.getState().slots.indexOf(property) >= 0;
	}
}
