/*
 * Builds a table of packet factories keyed by auth state and exposes a shared INSTANCE. Each
 * AuthState maps to a 256-slot array indexed by packet type. The constructor fills these slots, so
 * one type id can resolve to different readers, or to none, depending on the connection's state.
 */
package app.ui;

import java.util.HashMap;

public final class PacketHandlerRegistry {
    public static final Logger2 LOG = LogFactory.getLogger(PacketHandlerRegistry.class);
    public static final PacketHandlerRegistry INSTANCE = new PacketHandlerRegistry();

    public final HashMap handlersByType;

    public PacketHandlerRegistry() {
        handlersByType = new HashMap();

        // Every state gets its array before any registration, so registerHandler can index any
        // state directly. Ids that are never registered stay null.
        for (AuthState state : AuthState.values()) {
            handlersByType.put(state, new Factory[256]);
        }

        // Type 0x06 maps to MessageDecoder only in CONNECTED, while 0x04 does so only in AUTHED. A
        // type whose slot is null for the current state has no factory here.
        registerHandler(0x01, AuthStage::new, AuthState.CONNECTED, AuthState.AUTHED_HALF, AuthState.AUTHED);
        registerHandler(0x02, BodyReader::new, AuthState.AUTHED);
        registerHandler(0x03, EncryptionKeyPacket::new, AuthState.AUTHED);
        registerHandler(0x04, MessageDecoder::new, AuthState.AUTHED);
        registerHandler(0x05, PacketDecoder::new, AuthState.CONNECTED);
        registerHandler(0x06, MessageDecoder::new, AuthState.CONNECTED);
        registerHandler(0x07, NamedEntryAction::new, AuthState.CONNECTED, AuthState.AUTHED);
        registerHandler(0x08, TextStateEdit::new, AuthState.CONNECTED, AuthState.AUTHED_HALF);
        registerHandler(0x09, StatusMessagePacket::new, AuthState.CONNECTED, AuthState.AUTHED_HALF, AuthState.AUTHED);
        registerHandler(0x12, BodyReader::new, AuthState.AUTHED);
        registerHandler(0x14, MessageDecoder::new, AuthState.AUTHED);
        registerHandler(0x22, BodyReader::new, AuthState.AUTHED);
        registerHandler(0x26, MessageDecoder::new, AuthState.CONNECTED);
    }

    /** Stores the factory under the packet id in the table of each given state. */
    public final void registerHandler(int packetType, Factory factory, AuthState... states) {
        // packetType must be 0..255, or the array store throws. Registering an id again for a
        // state overwrites the earlier factory.
        for (AuthState state : states) {
            Factory[] arr = (Factory[]) handlersByType.get(state);
            arr[packetType] = factory;
        }
    }
}
