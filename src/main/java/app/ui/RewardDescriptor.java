/*
 * Turns a reward entry into display text. The type code picks how describe turns the stored short
 * arguments, int, long or text into a string, mostly through localized strings or registry
 * lookups. Each constructor fills one kind of payload and leaves the others empty or zero. subtype
 * starts at -1 and may be set after construction for the types that read it. toString returns the
 * same text as describe.
 */
package app.ui;

import java.text.NumberFormat;
import java.util.function.BiFunction;

/**
 * Reward entry data holder; {@link #describe()} renders it according to its type.
 */
public final class RewardDescriptor {

    // --- Static fields ---
    public static BiFunction<Config, Byte, String> DESCRIBER = (BiFunction<Config, Byte, String>) (code, value) -> {
        // SPECIAL ignores the value. Any other config shows the value one higher, so byte 0 is
        // formatted as 1.
        if (code == Config.SPECIAL) {
            return Strings2.get(2365);
        }
        return Strings2.format(1119, value + 1 + "");
    };

    /**
     * Shared empty array for constructors that take no arguments, so arg returns 0 for them.
     */
    public static final short[] EMPTY_SHORTS = new short[0];

    // --- Instance fields ---
    public final byte category;
    public final byte type;
    /**
     * Stays -1 unless set. Types 6, 15, 16, 19, 26 and 28 read it, and type 15 with -1 gives a
     * base of 189880.
     */
    public byte subtype = -1;
    public final short[] args;
    public final int intValue;
    public final long longValue;
    public final String text;

    // --- Constructors ---

    public RewardDescriptor(byte category, byte type) {
        this.category = category;
        this.type = type;
        this.args = EMPTY_SHORTS;
        this.intValue = 0;
        this.longValue = 0L;
        this.text = "";
    }

    /** Requires at least one argument. */
    public RewardDescriptor(byte category, byte type, short... args) {
        // An empty varargs call would leave args empty, so this constructor throws instead.
        if (args.length < 1) {
            throw new RuntimeException();
        }
        this.category = category;
        this.type = type;
        this.args = args;
        this.intValue = 0;
        this.longValue = 0L;
        this.text = "";
    }

    public RewardDescriptor(byte category, byte type, String text) {
        this.category = category;
        this.type = type;
        this.args = EMPTY_SHORTS;
        this.intValue = 0;
        this.longValue = 0L;
        this.text = text;
    }

    /** args[0] = (short) value, intValue = value */
    public RewardDescriptor(byte category, byte type, int value) {
        this.category = category;
        this.type = type;
        // The value is kept twice. A truncated short goes into args[0] for the arg-based types,
        // and the whole int goes into intValue for types 9, 10 and 17. Example: 70000 stores 4464
        // in args[0].
        short[] a = new short[1];
        a[0] = (short) value;
        this.args = a;
        this.intValue = value;
        this.longValue = 0L;
        this.text = "";
    }

    /** type = 30, longValue = longValue */
    public RewardDescriptor(byte category, long longValue) {
        this.category = category;
        // The type is fixed at 30 because that is the only case that formats longValue.
        this.type = 30;
        this.args = EMPTY_SHORTS;
        this.intValue = 0;
        this.longValue = longValue;
        this.text = "";
    }

    // --- Methods ---

    /**
     * Get the nth argument as a short.
     * Returns 0 if args is empty; an out-of-range index reads args[0].
     */
    public final short arg(int idx) {
        short[] a = args;
        if (a.length < 1) {
            return 0;
        }
        // Example: with args {5, 9}, arg(1) gives 9, while arg(2) and arg(-1) both give 5.
        int clamped = idx;
        if (clamped < 0 || clamped >= a.length) {
            clamped = 0;
        }
        return a[clamped];
    }

    /** The description, so that Text.fill writes an argument of a text as what it describes. */
    @Override
    public final String toString() {
        return describe();
    }

    /**
     * Human-readable description of this reward entry.
     */
    public final String describe() {
        switch (type) {
            case 0: {
                EntryRegistry2 reg = EntryRegistry2.INSTANCE;
                short id = arg(0);
                Item entry = reg.getOrCreate(id);
                return Strings2.get(entry.nameKey);
            }

            // A missing definition shows ??? instead of failing on null.
            case 1: {
                Registry reg = Registry.getInstance();
                short id = arg(0);
                Definition info = reg.itemsById.get(id);
                if (info == null) {
                    return "???";
                }
                return info.getName(false);
            }

            case 2: {
                // Card display name
                Catalog svc = Catalog.getInstance();
                short id = arg(0);
                CardDefinition card = (CardDefinition) svc.cards.get(id);
                // An unknown card id shows "???".
                if (card == null) {
                    return "???";
                }
                return Strings2.get(card.nameId);
            }

            case 3: {
                // Formatted number
                NumberFormat nf = NumberFormat.getInstance();
                short val = arg(0);
                return nf.format(val) + "";
            }

            case 4: {
                // Codes 1 to 8 map to consecutive string ids 300015 to 300022. Any other code
                // shows "Badge #" followed by the number, for example "Badge #12".
                switch (arg(0)) {
                    case 1: return Strings2.get(300015);
                    case 2: return Strings2.get(300016);
                    case 3: return Strings2.get(300017);
                    case 4: return Strings2.get(300018);
                    case 5: return Strings2.get(300019);
                    case 6: return Strings2.get(300020);
                    case 7: return Strings2.get(300021);
                    case 8: return Strings2.get(300022);
                    default:
                        return "Badge #" + arg(0);
                }
            }

            case 5: {
                // Raw text
                return text;
            }

            case 6: {
                // Two lookups are tried in order: first the indexed table, using both bytes of
                // arg(0), then the grouped cell for subtype. If neither finds an entry, or subtype
                // fits neither check, the result is ???.
                if (ConstTable.isIndexed(subtype)) {
                    short slotId = arg(0);
                    // Only the low byte of arg(0) is kept as the equipment id. For example, 0x0203
                    // gives 3.
                    byte equipId = (byte) (slotId & 0xFF);
                    ConstTable ct = ConstTable.INSTANCE;
                    ConstEntry entry = ct.find(ByteUtils.highByte(slotId), (short) equipId);
                    if (entry != null) {
                        return entry.label();
                    }
                }
                if (ConstTable.isGrouped(subtype)) {
                    ConstTable ct = ConstTable.INSTANCE;
                    byte subtypeByte = subtype;
                    short categoryId = arg(0);
                    Cell3 info;
                    if (subtypeByte >= 0) {
                        ConstGroup[] groups;
                        ConstGroup group;
                        // subtype must be a valid index with a non-null group. categoryId then
                        // indexes that group's cells directly, with no bounds check.
                        if (subtypeByte < (groups = ct.groups).length && (group = groups[subtypeByte]) != null) {
                            info = group.cells[categoryId];
                        } else {
                            info = null;
                        }
                    } else {
                        info = null;
                    }
                    if (info != null) {
                        return info.getName();
                    }
                }
                return "???";
            }

            case 7: {
                // Only the low byte of arg(0) is passed to fromCode, the same as in type 21.
                byte effectId = (byte) arg(0);
                EffectKind kind = EffectKind.fromCode(effectId);
                return kind.toString();
            }

            case 8: {
                // Mode name lookup
                byte modeId = (byte) arg(0);
                // An id that is not in BY_ID shows ERROR rather than failing.
                StatKind result = (StatKind) StatKind.BY_ID.get(modeId);
                if (result == null) {
                    return "ERROR";
                }
                return Strings2.get(result.nameKey);
            }

            case 9: {
                return Strings2.get(intValue);
            }

            case 10: {
                return Decompressor.formatTime(intValue, 2);
            }

            case 11: {
                // Localized string (base 210000)
                int baseId = 210000;
                // The offset is added to a fixed base, so arg(0) = 5 reads string 210005. Types 13
                // and 14 work the same way with their own bases.
                short offset = arg(0);
                int stringId = baseId + offset;
                return Strings2.get(stringId);
            }

            case 12: {
                // Inventory item display name
                Registry6 tm = Registry6.INSTANCE;
                short slot = arg(0);
                ItemRecord record = tm.lookupOrCreate(slot);
                if (record == null) {
                    return "";
                }
                return record.getDisplayName();
            }

            case 13: {
                // Localized string (base 100100)
                int baseId = 100100;
                short offset = arg(0);
                int stringId = baseId + offset;
                return Strings2.get(stringId);
            }

            case 14: {
                // Localized string (base 270600)
                int baseId = 270600;
                short offset = arg(0);
                int stringId = baseId + offset;
                return Strings2.get(stringId);
            }

            case 15: {
                // Localized string (subtype * 120 + 190000)
                int baseId = subtype * 120 + 190000;
                short offset = arg(0);
                int stringId = baseId + offset;
                return Strings2.get(stringId);
            }

            case 16: {
                Registry2 svc = Registry2.INSTANCE;
                byte subtypeByte = subtype;
                short slot = arg(0);
                TypedEntry entry = svc.getEntry(subtypeByte, slot);
                if (entry == null) {
                    return "ERROR";
                }
                return entry.getLabel();
            }

            case 17: {
                // Formatted int
                NumberFormat nf = NumberFormat.getInstance();
                int val = intValue;
                return nf.format(val) + "";
            }

            case 18: {
                return Strings2.resolve(text);
            }

            case 19: {
                // The lookup is keyed by subtype, the low byte of arg(0) and arg(1). With a single
                // argument, arg(1) falls back to args[0].
                return MessageBank.INSTANCE.getString(subtype, (byte) arg(0), arg(1));
            }

            case 20: {
                Services counts = Services.INSTANCE;
                byte slot = (byte) arg(0);
                Choice entry = (Choice) counts.listeners.get(slot);
                if (entry == null) {
                    return "ERROR";
                } else if (arg(1) > 0) {
                    return entry.altLabel;
                } else {
                    return entry.label;
                }
            }

            case 21: {
                EffectKind kind = EffectKind.fromCode((byte) arg(0));
                return kind.toString();
            }

            case 22: {
                // Card name for entry
                EntryRegistry2 reg = EntryRegistry2.INSTANCE;
                short id = arg(0);
                Item entry = reg.getOrCreate(id);
                // An item whose power level is not positive, or whose card is missing, shows --.
                if (entry.powerLevel > 0) {
                    Catalog svc = Catalog.getInstance();
                    short cardId = entry.powerLevel;
                    CardDefinition card = (CardDefinition) svc.cards.get(cardId);
                    if (card != null) {
                        return Strings2.get(card.nameId);
                    }
                }
                return "--";
            }

            case 23: {
                // Single item quantity string
                StringBuilder sb = new StringBuilder();
                // This type always shows a quantity of 1, while type 24 reads the count from
                // arg(1).
                sb.append("1x ");
                EntryRegistry2 reg = EntryRegistry2.INSTANCE;
                short id = arg(0);
                Item entry = reg.getOrCreate(id);
                return TextUtil.appendName(entry.nameKey, sb);
            }

            case 24: {
                // Multiple item quantity string
                StringBuilder sb = new StringBuilder();
                NumberFormat nf = NumberFormat.getInstance();
                short qty = arg(1);
                // Example: arg(1) = 1200 gives "1,200x " before the name in an English locale.
                sb.append(nf.format(qty)).append("x ");
                EntryRegistry2 reg = EntryRegistry2.INSTANCE;
                short id = arg(0);
                Item entry = reg.getOrCreate(id);
                return TextUtil.appendName(entry.nameKey, sb);
            }

            case 25: {
                // Category name lookup
                EntryRegistry2 reg = EntryRegistry2.INSTANCE;
                short id = arg(0);
                Item entry = reg.getOrCreate(id);
                return Strings2.get(entry.category.nameKey);
            }

            case 26: {
                // This type indexes args directly, so it needs at least three arguments; the
                // clamping in arg does not apply.
                ServerMessages result = (ServerMessages) ServerMessages.BY_ID.get((byte) args[0]);
                // The archive's line, as Text reads a cartridge message; none without the archive.
                String line = TextArchive.message(subtype, result, args[1], args[2]);
                return line == null ? "" : line;
            }

            case 27: {
                return Strings2.get(Category3.byId(arg(0)).nameKey);
            }

            case 28: {
                return Strings2.getClassName(subtype);
            }

            case 29: {
                // Passes STANDARD, so the default describer shows the low byte of arg(0) plus one.
                return DESCRIBER.apply(Config.STANDARD, (byte) arg(0));
            }

            case 30: {
                // Long formatted number
                NumberFormat nf = NumberFormat.getInstance();
                long val = longValue;
                return nf.format(val) + "";
            }

            case 31: {
                // Reads args[0] as the rarity code and args[1] as the clause code directly, so two
                // arguments are required.
                Rarity2 rarity = Rarity2.fromCode((byte) args[0]);
                ClauseKey clause = ClauseKey.lookup(rarity, (byte) args[1]);
                return clause.describe();
            }

            // An unknown type falls through to the empty string below.
            default:
                break;
        }
        return "";
    }
}
