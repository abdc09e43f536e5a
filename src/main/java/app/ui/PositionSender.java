/*
 * Runnable that sends a PositionWriter packet, with first argument 0, from the held message's
 * serial and minimum level over the client connection.
 */
package app.ui;

public final class PositionSender implements Runnable {
	public final MessageHolder source;

	public PositionSender (MessageHolder holder) {
		super();
		this.source = holder;
	}

	@Override
	public final void run () {
		final GameClient versionInfo;
		(versionInfo = GameGlobals.versionInfo).connection.sendPacket(new PositionWriter((byte) 0, this.source.message
			.serial, this.source.message
			.minLevel));
	}
}
