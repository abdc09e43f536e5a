/*
 * A final BaseBreakEngine subclass that adds only a constructor taking a float amount.
 */
package app.ui;

public final class FloatEffect extends BaseBreakEngine {
    
	public FloatEffect(float amount) {
		
	}
}
