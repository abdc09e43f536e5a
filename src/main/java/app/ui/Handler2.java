/*
 * Encodes a BoardState compactly: a rank, a 16-bit mask of which slots differ from their defaults,
 * then one packed short per marked slot. A flag byte may follow each packed short.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class Handler2 extends Codec2 {

    public static void write(ByteBuffer buffer, BoardState state) {
        buffer.put(state.rank);

        short mask = 0;

        for (EquipSlot slot : EquipSlot.ALL) {
            byte i = slot.index;
            if (state.values[i] != BoardState.DEFAULTS[i] || state.kinds[i] != 0 || state.flags[i] != 0) {
                mask |= 1 << i;

                // The sign bit marks that a flag byte follows each entry.
                if (state.flags[i] != 0) {
                    // Narrowing to short leaves just bit 15 set.
                    mask |= ~0x7fff;
                }
            }
        }

        buffer.putShort(mask);

        for (EquipSlot slot : EquipSlot.ALL) {
            byte i = slot.index;
            if ((mask & 1 << i) != 0) {
                // The value keeps its low 10 bits and the kind its low 6 bits, shifted above it:
                // value 300 and kind 5 give 300 | 5120 = 5420.
                buffer.putShort((short) ((short) (state.values[i] & 1023) | (short) ((state.kinds[i] & 63) << 10)));

                if ((mask & ~0x7fff) != 0) {
                    // Once any slot has a flag, every marked slot writes a flag byte, even one
                    // whose flag is zero.
                    buffer.put(state.flags[slot.index]);
                }
            }
        }
    }
}
