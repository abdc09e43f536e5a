/*
 * Two-layer rule that alternates between a left and a right move command over time. It also tests
 * whether a position lies within a one-sided tolerance of a start position, and the inherited
 * group chooses the axis for both.
 */
package app.ui;

public final class AlternatingRule extends LayerSet {

	public AlternatingRule(byte axis, byte param, MoveCommand left, MoveCommand right) {
		super(axis, param);
		final MoveCommand[] arr = new MoveCommand[2];
		arr[0] = left;
		arr[1] = right;
		setLayers(arr);
	}

	@Override
	public final int randomDelay() {
		return 0;
	}

	/**
	 * Sizes below 1 are clamped to 1 so the modulo stays defined. With height 3 in group 0 or 1,
	 * time 4 gives phase 4 and index 1, the right layer.
	 */
	@Override
	public final MoveCommand findLayer(int time, int width, int height) {
		int w = width;
		if (w < 1) {
			w = 1;
		}
		int h = height;
		if (h < 1) {
			h = 1;
		}
		int phase;
		byte ori = group;
		if ((ori == 1) || (ori == 0)) {
			phase = time % (h * 2);
			return layers[phase / h];
		} else {
			phase = time % (w * 2);
			return layers[phase / w];
		}
	}

	/**
	 * Groups 0 and 1 need equal A, with startB within rangeB above or below curB respectively.
	 * Groups 2 and 3 need equal B, with startA within rangeA below or above curA. Any other group
	 * fails.
	 */
	@Override
	public final boolean isWithinTolerance(short startA, short startB, short curA, short curB, int rangeA, int rangeB) {
		int rA = rangeA;
		if (rA < 1) {
			rA = 1;
		}
		int rB = rangeB;
		if (rB < 1) {
			rB = 1;
		}
		switch (group) {
		case 0:
			if (startA != curA) {
				return false;
			}
			if (startB < curB) {
				return false;
			}
			if (startB > (curB + rB)) {
				return false;
			}
			return true;
		case 1:
			if (startA != curA) {
				return false;
			}
			if (startB > curB) {
				return false;
			}
			if (startB < (curB - rB)) {
				return false;
			}
			return true;
		case 2:
			if (startB != curB) {
				return false;
			}
			if (startA > curA) {
				return false;
			}
			if (startA < (curA - rA)) {
				return false;
			}
			return true;
		case 3:
			if (startB != curB) {
				return false;
			}
			if (startA < curA) {
				return false;
			}
			if (startA > (curA + rA)) {
				return false;
			}
			return true;
		default:
			return false;
}	}
}
