/*
 * An effect that replaces the target unit's values with the array given at construction, at
 * priority 60.
 */
package app.ui;

public final class ValueArrayEffect extends Effect implements ActionHandler3 {
	public final short[] values;
	public ValueArrayEffect(short ... values) {
		this.values = values;
		
	}
@Override
	public final void apply(Unit source, Unit target, boolean primary, boolean secondary,
			short value, boolean last, BattleScreen2 screen, ActionContext context) {

		if(values.length > 0) {
			// The stored array itself is assigned, not a copy, so targets share it. Every argument
			// except target is ignored.
			target.values = values;
		} else {
			// With no values given, the target gets a new empty array.
			target.values = new short[0];
		}
		
	}
@Override
	public final byte priority() {
		return 60;
	}

}
