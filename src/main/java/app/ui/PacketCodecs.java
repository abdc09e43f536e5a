/*
 * Decodes a compact byte list of commands. A static registry maps each 2-byte code to a
 * BufferDecoder, which reads a fixed-size argument from a ByteBuffer and builds a Command.
 * decodeItems walks the input, handles a few codes itself, and sorts decoded commands into plain
 * ones, a single kind-10 fallback and kind-5/6 matchers, optionally folding the matchers into one
 * CompositeMatcher. The registry is filled once in the static initializer, so every lookup sees
 * the full table. findKeyOf is a separate reverse lookup over a binding table.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.function.Function;

public abstract class PacketCodecs {
    public static final EventQueue registry = new EventQueue();
    /**
     * The codec SeedPlantDialog reads before it packs its plant packet's shorts by hand. The code
     * gives no PacketCodec implementation, and the dialog doesn't use it, so none is set.
     */
    public static final PacketCodec DEFAULT = null;

    static {
        // Each entry pairs a constructor with the ByteBuffer read that supplies its argument, and
        // that read fixes how many bytes the code consumes: get takes 1, getShort 2, getInt 4 and
        // getLong 8.
        registry.put((short)1, new BufferDecoder((Function<Byte, Command>) ParityRule::new, (Function<ByteBuffer, Byte>) ByteBuffer::get));
        registry.put((short)2, new BufferDecoder((Function<Byte, Command>) SelectionFilter::new, (Function<ByteBuffer, Byte>) ByteBuffer::get));
        registry.put((short)3, new BufferDecoder((Function<Byte, Command>) MinLevelCondition::new, (Function<ByteBuffer, Byte>) ByteBuffer::get));
        registry.put((short)4, new BufferDecoder((Function<Byte, Command>) RangeCondition::new, (Function<ByteBuffer, Byte>) ByteBuffer::get));

        // Every cell not marked skipped gets four codes, with the kind in the high byte and the
        // cell index in the low byte. A cell with index 3 gets 0x503, 0x603, 0x1103 and 0x1203,
        // each taking a short argument.
        for (Cell2 value : Cell2.VALUES) {
            if (!value.skipped) {
                registry.put((short)(0x500 | value.index), new BufferDecoder((Function<Short, Command>) code -> new Matcher2((byte) 5, value, code), (Function<ByteBuffer, Short>) ByteBuffer::getShort));
                registry.put((short)(0x600 | value.index), new BufferDecoder((Function<Short, Command>) code -> new Matcher2((byte) 6, value, code), (Function<ByteBuffer, Short>) ByteBuffer::getShort));
                registry.put((short)(0x1100 | value.index), new BufferDecoder((Function<Short, Command>) code -> new Matcher2((byte) 17, value, code), (Function<ByteBuffer, Short>) ByteBuffer::getShort));
                registry.put((short)(0x1200 | value.index), new BufferDecoder((Function<Short, Command>) code -> new Matcher2((byte) 18, value, code), (Function<ByteBuffer, Short>) ByteBuffer::getShort));
            }
        }

        registry.put((short)7, new BufferDecoder((Function<Byte, Command>) ByteMatchFilter::new, (Function<ByteBuffer, Byte>) ByteBuffer::get));
        registry.put((short)8, new BufferDecoder((Function<Byte, Command>) ModeFilter::new, (Function<ByteBuffer, Byte>) ByteBuffer::get));
        registry.put((short)9, new BufferDecoder((Function<Integer, Command>) value -> new IntPacket(value, (byte) 9), (Function<ByteBuffer, Integer>) ByteBuffer::getInt));
        registry.put((short)10, new BufferDecoder((Function<Integer, Command>) value -> new IntPacket(value, (byte) 10), (Function<ByteBuffer, Integer>) ByteBuffer::getInt));
        registry.put((short)11, new BufferDecoder((Function<Byte, Command>) MatchCondition::new, (Function<ByteBuffer, Byte>) ByteBuffer::get));
        registry.put((short)12, new BufferDecoder((Function<Byte, Command>) value -> new EnumRangeCondition(ActionKind.fromCode(value)), (Function<ByteBuffer, Byte>) ByteBuffer::get));
        registry.put((short)13, new BufferDecoder((Function<Byte, Command>) InvertibleCondition::new, (Function<ByteBuffer, Byte>) ByteBuffer::get));
        registry.put((short)14, new BufferDecoder((Function<Byte, Command>) MatchingFilter::new, (Function<ByteBuffer, Byte>) ByteBuffer::get));
        // The long is split into its high and low 32 bits, so 0x0000000100000002 gives 1 and 2.
        registry.put((short)15, new BufferDecoder((Function<Long, Command>) value -> new TimestampRangeCommand((int) (value >> 32), (int) (value & -1L)), (Function<ByteBuffer, Long>) ByteBuffer::getLong));
        registry.put((short)16, new BufferDecoder((Function<Short, Command>) ShortPacket::new, (Function<ByteBuffer, Short>) ByteBuffer::getShort));
        registry.put((short)20, new BufferDecoder((Function<Short, Command>) ShortValueCondition::new, (Function<ByteBuffer, Short>) ByteBuffer::getShort));
        // Codes 21, 22 and 24 still read one byte to keep the buffer position right, but the
        // command ignores it.
        registry.put((short)21, new BufferDecoder((Function<Byte, Command>) value -> new TargetRule(), (Function<ByteBuffer, Byte>) ByteBuffer::get));
        registry.put((short)22, new BufferDecoder((Function<Byte, Command>) value -> new ConditionalBytePacket(), (Function<ByteBuffer, Byte>) ByteBuffer::get));
        registry.put((short)24, new BufferDecoder((Function<Byte, Command>) value -> new EmptyPacket3(), (Function<ByteBuffer, Byte>) ByteBuffer::get));
        registry.put((short)32, new BufferDecoder((Function<Byte, Command>) SpacePadding::new, (Function<ByteBuffer, Byte>) ByteBuffer::get));
        registry.put((short)33, new BufferDecoder((Function<Byte, Command>) ByteFlagSetting::new, (Function<ByteBuffer, Byte>) ByteBuffer::get));
        registry.put((short)0, new BufferDecoder((Function<Short, Command>) ShortPacket3::new, (Function<ByteBuffer, Short>) ByteBuffer::getShort));
        registry.put((short)34, new BufferDecoder((Function<Byte, Command>) FlagMaskFilter::new, (Function<ByteBuffer, Byte>) ByteBuffer::get));
    }

    /**
     * Input is a count byte (unsigned), then that many entries, each a 2-byte code and its
     * argument. Output is plain commands in input order,
     * then at most one kind-10 fallback, then the matchers.
     */
    public static ArrayList<Command> decodeItems(byte[] data, int playerId) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // The count is read unsigned, so 0xFF means 255 entries.
        int count = buffer.get() & 255;
        ArrayList<Command> result = new ArrayList<>(count);
        ArrayList<Matcher2> matchers = new ArrayList<>(12);
        Command fallback = null;
        byte mode = -1;

        for (int i = 0; i < count; i++) {
            // The top bit of the code is dropped before lookup, so 0x8005 and 0x0005 decode alike.
            short code = (short) (buffer.getShort() & 0x7FFF);
            if (code == 23) {
                // Code 23 is not in the registry. It builds a kind-10 IntPacket from playerId,
                // which is taken when no fallback exists yet or when playerId is below the current
                // fallback's priority; its argument byte is then skipped.
                if (fallback == null || playerId < fallback.getPriority()) {
                    fallback = new IntPacket(playerId, (byte) 10);
                }
                buffer.get();
            } else if (code == 19) {
                // Code 19 only sets the mode for the matcher step, and the last occurrence wins. A
                // mode byte of 0xFF reads as -1 and so acts as if no mode were given.
                mode = buffer.get();
            } else {
                BufferDecoder decoder = (BufferDecoder) registry.get(code);
                if (decoder == null) {
                    // An unregistered code stops the whole decode, since its argument length is
                    // unknown and the rest of the buffer could not be read.
                    throw new IllegalArgumentException(String.valueOf(code));
                }

                Command command = decoder.decode(buffer);
                byte kind = command.kind;
                if (kind == 10) {
                    // Among kind-10 commands the one with the lowest priority is kept; on a tie
                    // the earlier one stays.
                    if (fallback == null || fallback.getPriority() > command.getPriority()) {
                        fallback = command;
                    }
                } else if (kind == 5 || kind == 6) {
                    // Only kinds 5 and 6 are held back; matchers of kind 17 or 18 go into the
                    // plain list.
                    matchers.add((Matcher2) command);
                } else {
                    result.add(command);
                }
            }
        }

        if (fallback != null) {
            result.add(fallback);
        }

        if (mode != -1) {
            int mask1 = 0;
            int mask2 = 0;

            for (Matcher2 entry : matchers) {
                // Each matcher flips its cell's bit in mask1, and kind 6 also flips it in mask2,
                // so a set bit records an odd count.
                int pos = 1 << entry.cell.index;
                mask1 ^= pos;
                if (entry.kind == 6) {
                    mask2 ^= pos;
                }
            }

            // Cells named an odd number of times get one more matcher before all are combined
            for (Cell2 value : Cell2.VALUES) {
                if (!value.skipped) {
                    int pos;
                    // The added matcher's kind depends on mask2. If kind-6 entries were even, a
                    // kind 6 with code 31 is added; otherwise a kind 5 with code 0 is added. A
                    // single kind-5 matcher on cell 2 sets mask1 to 4 and mask2 to 0, so a kind-6
                    // matcher is added.
                    if ((mask1 & (pos = 1 << value.index)) != 0) {
                        if ((mask2 & pos) == 0) {
                            matchers.add(new Matcher2((byte) 6, value, (short) 31));
                        } else {
                            matchers.add(new Matcher2((byte) 5, value, (short) 0));
                        }
                    }
                }
            }

            // All kind-5/6 matchers, padded ones included, end as one CompositeMatcher at the end
            // of the list; without a mode they are appended one by one.
            result.add(new CompositeMatcher(matchers.toArray(new Matcher2[0]), mode));
        } else {
            result.addAll(matchers);
        }

        return result;
    }

    public static byte findKeyOf(BindingEntry entry, InventoryLog table3) {
        byte result = -1;
        // Scans keys 0 through 126 by identity, not equals, and returns the first match, or -1
        // when the entry is not bound.
        for (byte i = 0; i < 0x7F; i++) {
            if (table3.bindings.get(i) == entry) {
                result = i;
                break;
            }
        }
        return result;
    }
}
