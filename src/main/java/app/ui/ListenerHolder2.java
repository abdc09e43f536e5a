/*
 * Abstract indexed source that passes position updates and clear requests to an optional array of
 * sinks.
 */
package app.ui;

public abstract class ListenerHolder2 {

	public abstract int size();
	public abstract Object elementAt(int index);

	/** elementAt under the name PercentFormatter calls it by. */
	public Object getItem(int index) {
		return elementAt(index);
	}

	public final void fireUpdate(int position, int reason) {
		// Reading the field once means that reassigning it during the loop does not change which
		// sinks are notified; a null array notifies none.
		PositionSink[] listeners = this.listeners;
		if (listeners != null) {
			for(PositionSink l : listeners) l.setPosition(position, reason);
		}
	}

	public final void fireClear() {
		PositionSink[] listeners = this.listeners;
		if (listeners != null) {
			for(PositionSink l : listeners) l.reset();
		}
	}

	public PositionSink[] listeners;
}
