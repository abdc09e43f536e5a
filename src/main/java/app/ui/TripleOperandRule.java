/*
 * An operand rule with type byte 0x61 that always reports itself as special and returns a fixed
 * delay of 220.
 */
package app.ui;

public final class TripleOperandRule extends OperandRule
{

	@Override
	public final boolean isSpecial() {
		return true;
	}

	@Override
	public final int randomDelay() {
		return 220;
	}

	public TripleOperandRule(MoveCommand... data) {
		super((byte) 0x61, (byte) 0, data);
	}
}
