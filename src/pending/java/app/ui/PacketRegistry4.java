package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

public final class PacketRegistry4 {
	
	public static final Logger2 LOGGER = LogFactory.getLogger(PacketRegistry4.class);
	public static final PacketRegistry4 INSTANCE = new PacketRegistry4();

	public final ByteBuffer readBuffer, writeBuffer;
	public final HashMap handlers;
	
	public PacketRegistry4() {
		// Both buffers are 30000 bytes and little-endian, fixed at construction.
		this.readBuffer = ByteBuffer.allocate(30000).order(ByteOrder.LITTLE_ENDIAN);
		this.writeBuffer = ByteBuffer.allocate(30000).order(ByteOrder.LITTLE_ENDIAN);
		this.handlers = new HashMap<>();
		for (var sessionState : SessionState.values()) {
			// Each session state gets its own 256-slot table, so an id is valid only below 256.
			this.handlers.put(sessionState, new RawSupplier[256]);
		}
		// Id 0 is accepted both when connected and when authed; ids 1 and 2 each in one state
		// only.
		this.registerHandler(0, EmptyPanel::new, SessionState.CONNECTED, SessionState.AUTHED);
		this.registerHandler(1, HandshakeHandler::new, SessionState.CONNECTED);
		this.registerHandler(2, StatusMessage2::new, SessionState.AUTHED);
	}
	
	public final void registerHandler(final int id,
			final RawSupplier sup, final SessionState... states) {
		for (final var state : states) {
			final var map = (RawSupplier[]) this.handlers.get(state);
			// A later registration for the same id and state replaces the earlier one.
			map[id] = sup;
		}
	}
	
}
