/*
 * Deferred call that makes the owning message box send command code 0.
 */
package app.ui;

public final class ResetTask5 implements Runnable {
	public final MessageBox owner;
	public ResetTask5(final MessageBox messageBox) {
		this.owner = messageBox;
	}
	
	@Override
	public final void run() {
		this.owner.sendCommand((byte) 0);
	}
}
