/*
 * Wraps one processShorts call on a LiftController, with its short array captured, so the call can
 * run later as a Runnable.
 */
package app.ui;

public final class BufferUploadTask implements Runnable {
	public final short[] samples;
	public final LiftController target;

	public BufferUploadTask(LiftController liftController, short[] samples) {
		this.target = liftController;
		this.samples = samples;
	}

	@Override
	public final void run() {
		this.target.processShorts(this.samples);
	}
}
