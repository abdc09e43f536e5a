package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

/** Battle instructions as the server writes them: opcode, flags, keys, then the payload in wire order. */
class StreamDecoderTest {

    static Effect decode(byte[] bytes) {
        StreamDecoder decoder = new StreamDecoder() {
            @Override
            public void read() {
            }

            @Override
            public void apply() {
            }
        };
        decoder.reader = ByteBuffer.wrap(bytes);
        return decoder.decodeInstruction();
    }

    // Instruction -14 carries its cells before the direction byte and the per-cell changes.
    @Test
    void stageChangesReadTheCellsFirst() {
        PendingActionHandler effect = (PendingActionHandler) decode(new byte[] {-14, 0, 2, 1, 2, 1, 2, 3, -1});
        assertEquals(1, effect.direction);
        assertArrayEquals(new Cell2[] {Cell2.VALUES[1], Cell2.VALUES[2]}, effect.cells);
        assertArrayEquals(new byte[] {3, -1}, effect.stageChanges);
    }

    // Flag bit 0 brings the target key and bit 1 the attacker key, both before the payload.
    @Test
    void flaggedKeysPrecedeThePayload() {
        ByteBuffer wire = ByteBuffer.allocate(20);
        wire.put((byte) -11).put((byte) 3).putLong(7).putLong(9).putShort((short) 46);
        MessageEffect2 effect = (MessageEffect2) decode(wire.array());
        assertEquals(CacheKey2.of(7), effect.targetId);
        assertEquals(CacheKey2.of(9), effect.attackerId);
        assertEquals(46, effect.kind);
    }

    // Scripted line 39 names the actor whose key follows the subtype.
    @Test
    void scriptedActorLineKeepsItsKey() {
        ByteBuffer wire = ByteBuffer.allocate(11);
        wire.put((byte) 86).put((byte) 0).put((byte) 39).putLong(5);
        ScriptedEffect effect = (ScriptedEffect) decode(wire.array());
        assertEquals(CacheKey2.of(5), effect.target);
    }
}
