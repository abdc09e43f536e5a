/*
 * Never reports finished, and its phase is ROAD. The first start sends one QueuedEvent packet, and
 * initialized stops later starts from resending.
 */
package app.ui;

public final class PresetNoOp extends Action2 {
	public boolean initialized;

	@Override
	public final boolean isFinished() {
		return false;
	}

	@Override
	public final void start() {
		if(!this.initialized) {
			GameGlobals.versionInfo.connection.sendPacket(new QueuedEvent());
			this.initialized = true;
		}
	}

	@Override
	public final Kind3 getPhase() {
		return Kind3.ROAD;
	}
}
