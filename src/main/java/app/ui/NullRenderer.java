/*
 * An effect and action handler whose apply ignores all its units, flags and context, and whose
 * priority is the constant 40.
 */
package app.ui;

public final class NullRenderer extends Effect implements ActionHandler3 {
	@Override
	public final void apply(final Unit sourceUnit, final Unit targetUnit, final boolean b, final boolean b2, final short n, final boolean b3, final BattleScreen2 state, final ActionContext actionContext) {
	}

	@Override
	public final byte priority() {
		return 40;
	}
}
