/*
 * Checks the registries that map message classes to one-byte ids for sending, and the per-state
 * factory tables that map received ids to handlers. For sending, a class's id is looked up or read
 * from an instance's opcode, and an unregistered class throws. For receiving, each state has an
 * array indexed by id, in which a null slot means that id is refused in that state.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.jupiter.api.Test;

/** The four id tables: what each id stands for, in which state, and what is refused. */
class NetIdTableTest {
    /**
     * Takes the raw id maps and checks that every value is an Integer between 0 and 255 and that
     * no value appears twice; a value that is not an Integer fails the cast.
     */
    private static void assertOneByteIdsEach(HashMap ids) {
        HashSet seen = new HashSet();
        for (Object id : ids.values()) {
            int value = (Integer) id;
            assertTrue(value >= 0 && value < 256, "id " + value);
            assertTrue(seen.add(value), "id used twice: " + value);
        }
    }

    @Test
    void loginOutIds() {
        // The same id, 0x01, is checked both through the registry lookup and, at 0x02, through an
        // instance's opcode field.
        assertEquals(0x01, ClassIdRegistry.idOf(ConnectedMessage.class));
        assertEquals(0x02, new EmptyPayloadWriter().opcode);
        assertOneByteIdsEach(ClassIdRegistry.CLASS_IDS);
        assertThrows(UnregisteredClassException.class, () -> ClassIdRegistry.idOf(String.class));
    }

    @Test
    void gameOutIds() {
        assertEquals(0x01, HandlerIds.idFor(ClientInfoEncoder.class));
        assertEquals(0x02, new StatusPacketWriter().opcode);
        assertOneByteIdsEach(HandlerIds.IDS);
        assertThrows(UnregisteredClassException.class, () -> HandlerIds.idFor(String.class));
    }

    @Test
    void chatOutIds() {
        assertEquals(0, new DataPacketSerializer().opcode);
        assertEquals(1, new HeartbeatMessage().opcode);
        assertEquals(2, ClassIndexRegistry.indexOf(LevelWriter.class));
    }

    @Test
    void loginInIdsDependOnTheConnectionState() {
        // handlersByType maps a state to a Factory array indexed by the received id; get() makes a
        // new handler.
        Factory[] connected = (Factory[]) PacketHandlerRegistry.INSTANCE.handlersByType.get(AuthState.CONNECTED);
        Factory[] authed = (Factory[]) PacketHandlerRegistry.INSTANCE.handlersByType.get(AuthState.AUTHED);
        assertInstanceOf(AuthStage.class, connected[0x01].get());
        assertInstanceOf(MessageDecoder.class, connected[0x26].get());
        // 0x02 has no factory in CONNECTED, so that id is refused there.
        assertNull(connected[0x02]);
        assertInstanceOf(BodyReader.class, authed[0x22].get());
        assertNull(((Factory[]) PacketHandlerRegistry.INSTANCE.handlersByType.get(AuthState.CONNECTING))[0x01]);
    }

    @Test
    void gameInDecodeChoosesByStateAndId() {
        // The first byte is the id, followed by the body bytes 0, 1, 2.
        ByteBuffer frame = ByteBuffer.wrap(new byte[] {(byte) 0xE5, 0, 1, 2}).order(ByteOrder.LITTLE_ENDIAN);
        BaseRecord record = PacketRegistry.INSTANCE.decode(frame, null, true);
        assertInstanceOf(EntityUpdatePacket.class, record);
        // The opcode is kept as an unsigned value, 229, and not as the signed byte -27.
        assertEquals(0xE5, record.opcode);
        // A replay frame has no compression flag: the body starts right after the id.
        assertEquals(1, record.reader.position());
        // Ids that the state does not accept give no record.
        Factory[] connecting = (Factory[]) PacketRegistry.INSTANCE.handlersByState.get(ConnectionState.CONNECTING);
        // CONNECTING accepts no id at all, because every slot is null.
        for (Factory factory : connecting) {
            assertNull(factory);
        }
    }

    @Test
    void chatInIds() {
        RawSupplier[] connected = (RawSupplier[]) PacketRegistry4.INSTANCE.factories.get(ConnectionState3.CONNECTED);
        RawSupplier[] authed = (RawSupplier[]) PacketRegistry4.INSTANCE.factories.get(ConnectionState3.AUTHED);
        assertInstanceOf(ModeratorHandler.class, connected[1].get());
        assertInstanceOf(StatusMessage2.class, authed[2].get());
        // Id 1 is accepted in CONNECTED but not in AUTHED.
        assertNull(authed[1]);
    }
}
