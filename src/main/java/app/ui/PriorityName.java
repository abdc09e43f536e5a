/*
 * Name paired with a priority flag. It is a raw Comparable, so comparing it with any other type
 * throws ClassCastException.
 */
package app.ui;

public final class PriorityName implements Comparable {
	public final String name;
	public final boolean prioritized;

	public PriorityName(String name, boolean prioritized) {
		this.name = name;
		this.prioritized = prioritized;
	}

	// Prioritized names sort first, then by name.
	@Override
	public final int compareTo(Object other) {
		int otherPriority;
		// The flags count as 0 or 1. When they differ, other minus this gives -1 if only this one
		// is prioritized.
		return (otherPriority = ((PriorityName) other).prioritized ? 1 : 0) != (this.prioritized ? 1 : 0)
				? otherPriority - (this.prioritized ? 1 : 0)
				: this.name.compareTo(((PriorityName) other).name);
	}
}
