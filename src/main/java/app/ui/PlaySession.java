/*
 * Releasable session contract for setting a session's slot ids, clearing buffers and resuming.
 */
package app.ui;

public interface PlaySession extends Releasable {
	void setSlots(int sessionId, short[] slots);
	public void clearBuffers();
	abstract void resume();
}
