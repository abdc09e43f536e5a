package app.ui;

import java.util.Comparator;

/**
 * Sorts ascending by owner timestamp. Active sources use the current time in seconds, so they sort
 * after sources stamped earlier.
 */
public final class ByTimeComparator implements Comparator
{
	public static final ByTimeComparator INSTANCE = new ByTimeComparator();

	@Override
	public final int compare(Object first, Object second) {
		Source2 left = (Source2) first;
		Source2 right = (Source2) second;
		int leftTime = left.getOwner().timestamp;
		int rightTime = right.getOwner().timestamp;
		// Active sources are ordered as if stamped with the current time in seconds.
		if (left.active) {
			leftTime = (int) (System.currentTimeMillis() / 1000.0);
		}

		if (right.active) {
			rightTime = (int) (System.currentTimeMillis() / 1000.0);
		}

		return leftTime - rightTime;
	}
}
