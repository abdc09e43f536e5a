/*
 * Pairs an id with a priority and sorts ascending by priority alone, ignoring the id.
 */
package app.ui;

public final class Priority2 implements Comparable {

	public final int id;

	public final int priority;
	

	public Priority2(int id, int priority) {
		this.id = id;
		this.priority = priority;
	}

	@Override
	public final int compareTo(Object that) {
		return this.priority - ((Priority2) that).priority;
	}
}
