/*
 * Singleton table of packet handler factories keyed by connection state. Each ConnectionState3
 * gets its own 256-slot array, and registerHandler puts a supplier at a packet id in every listed
 * state's array. Id 0 is registered for both CONNECTED and AUTHED; ids 1 and 2 for one state each.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

public final class PacketRegistry4 {
	
	public static final Logger2 LOG = LogFactory.getLogger(PacketRegistry4.class);
	public static final PacketRegistry4 INSTANCE = new PacketRegistry4();

	public final ByteBuffer compressedBuffer, inflatedBuffer;
	public final HashMap factories;
	
	public PacketRegistry4() {
		this.compressedBuffer = ByteBuffer.allocate(30000).order(ByteOrder.LITTLE_ENDIAN);
		this.inflatedBuffer = ByteBuffer.allocate(30000).order(ByteOrder.LITTLE_ENDIAN);
		this.factories = new HashMap<>();
		// Every state gets its array up front, so registerHandler never finds a missing map entry.
		for (var sessionState : ConnectionState3.values()) {
			this.factories.put(sessionState, new RawSupplier[256]);
		}
		this.registerHandler(0, EmptyPanel::new, ConnectionState3.CONNECTED, ConnectionState3.AUTHED);
		this.registerHandler(1, ModeratorHandler::new, ConnectionState3.CONNECTED);
		this.registerHandler(2, StatusMessage2::new, ConnectionState3.AUTHED);
	}
	
	public final void registerHandler(final int id,
			final RawSupplier sup, final ConnectionState3... states) {
		for (final var state : states) {
			final var map = (RawSupplier[]) this.factories.get(state);
			// An id outside 0–255 throws ArrayIndexOutOfBoundsException; registering the same id
			// again replaces the earlier supplier.
			map[id] = sup;
		}
	}
	
}
