/*
 * Pairs the given RecordTable with a Toolbox created for each instance.
 */
package app.ui;

public final class StateHolder2 {
	public final RecordTable provider;
	public final Toolbox toolbox = new Toolbox();

	public StateHolder2(RecordTable recordTable) {
		this.provider = recordTable;
	}
}
