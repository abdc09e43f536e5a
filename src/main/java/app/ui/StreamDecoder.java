/*
 * Decodes one binary instruction from a byte stream into an Effect object. decodeInstruction reads
 * an opcode byte and a flags byte, then up to two cache keys that the flags announce, then
 * switches on the opcode to read that opcode's payload and build the matching Effect. Every read
 * advances the same reader, so the order and count of reads in each case fix the wire layout, and
 * the next call starts where this one stopped. An opcode with no case is logged and yields null.
 * For a known opcode, the header flags and keys are copied onto the result before it is returned.
 */
package app.ui;

/**
 * Subclasses get the read helpers and the decoder as final methods, so they cannot change how any
 * field is read. All reads go through the inherited reader field.
 */
public abstract class StreamDecoder extends BaseRecord {

    /**
     * One logger shared by all instances; it is used only on the unknown-opcode path at the end of
     * decodeInstruction.
     */
    public static final Logger2 LOG =
            LogFactory.getLogger(StreamDecoder.class);

    /** The next payload byte (the cases below read most bytes under this name). */
    public final byte readByte() {
        return reader.get();
    }

    /**
     * Returns whatever reader.getShort() gives. Cases that call reader.getShort() directly
     * therefore read shorts exactly as this helper does.
     */
    public final short readShort() {
        return reader.getShort();
    }

    /**
     * Returns reader.getInt() unchanged; readLength returns the same call, so the two are
     * interchangeable as far as the reader is concerned.
     */
    public final int readInt() {
        return reader.getInt();
    }

    /** A blob's length: an int, a width the code doesn't give (it only says it is not one byte). */
    public final int readLength() {
        return reader.getInt();
    }

    /** The next count bytes, in order. */
    public final byte[] readBytes(int count) {
        // A count of zero yields an empty array. A negative count makes this allocation throw
        // NegativeArraySizeException before the reader moves.
        byte[] bytes = new byte[count];
        // Fills the whole array from the reader's current position, keeping the bytes in stream
        // order.
        reader.get(bytes);
        return bytes;
    }

    /**
     * Returns the decoded Effect, or null for an unrecognized opcode. The wire layout is opcode,
     * flags, the optional keys, then an opcode-specific payload. On success the reader is left
     * just past the last payload byte, ready for the next instruction.
     */
    public final Effect decodeInstruction() {
        // Opcode and flags are always the first two bytes. They are consumed even when the opcode
        // later turns out to have no case.
        byte opcode = reader.get();
        byte flags = reader.get();

        // Bit 0 of the flags announces an instruction key, bit 1 a target key; both precede the payload.
        var instH = ((flags | 0x01) == flags) ? readObjectId() : CacheKey2.ZERO;
        // The test (flags | m) == flags holds only when the bits of m are already set. So flags
        // 0x03 read both keys, instruction key first; 0x02 reads only the target key; 0x00 reads
        // none. A key that is not read stays CacheKey2.ZERO.
        var targH = ((flags | 0x02) == flags) ? readObjectId() : CacheKey2.ZERO;

        // Stays null only when no case matches, and the check after the switch turns that into the
        // error path.
        Effect result = null;
        // Case labels are signed bytes, so -42 is unsigned 214 and -1 is 255. The covered range is
        // 214 to 255, then 0 to 127 except 9. Opcode 9 and 128 to 213 match no case and leave
        // result null.
        switch ((opcode)) {

            case (byte)-42: {
                // The kind byte picks one of three layouts. Only kinds 4 and 7 carry bytes after
                // it; any other kind ends the payload here.
                byte kind = readByte();
                if (kind == 4) {
                    // Unsigned count, so a byte of 0xFF means 255 targets rather than -1; a count
                    // of zero leaves both arrays empty.
                    int nTargets = readByte() & 0xFF;
                    // The two arrays are read back to back, not interleaved. With nTargets 2 the
                    // wire holds a1 a2 b1 b2: all first-array bytes, then all second-array bytes.
                    byte[] target1Rows = readBytes(nTargets);
                    byte[] target2Rows = readBytes(nTargets);
                    Cell2[] perRow = new Cell2[nTargets];
                    // Only the first array is mapped to cells through Cell2.fromByte; the second
                    // array reaches the handler as raw bytes.
                    for (int i = 0; i < nTargets; i++) {
                        perRow[i] = Cell2.fromByte(target1Rows[i]);
                    }
                    result = new ActionHandler4(kind, target2Rows, perRow);
                } else if (kind == 7) {
                    // The length is read first, then the blob. A negative length makes readBytes
                    // throw instead of reading.
                    byte[] blob = readBytes(readLength());
                    result = new ActionHandler4(kind, blob);
                } else {
                    result = new ActionHandler4(kind);
                }
                break;
            }
            case (byte)-41: {
                byte mCount = readByte();
                byte mode41 = readByte();
                result = new OpcodeD7Effect(mCount, mode41);
                break;
            }
            case (byte)-40:
                result = new OpcodeD8Effect(readByte());
                break;
            case (byte)-39:
                // Java evaluates arguments left to right, so the first payload byte becomes the
                // first constructor argument and the second byte the second.
                result = new TypedMessageAction(readByte(), readByte());
                break;
            case (byte)-38: {
                byte pType = readByte();
                byte tAmt = readByte();
                result = new OpcodeDAEffect(pType, tAmt);
                break;
            }
            case (byte)-37: {
                byte selector = readByte();
                // Starts as NONE. Only selector 1 is followed by a code byte, so any other
                // selector consumes just the one byte.
                MonsterType mode = MonsterType.NONE;
                if (selector == 1) {
                    mode = MonsterType.fromCode(readByte());
                }
                result = new ChatCommandHandler(selector, mode);
                break;
            }
            case (byte)-36: {
                byte format = readByte();
                short effectId = readShort();
                // The unsigned key count comes after the format byte and the short id, and that
                // many keys follow in order.
                int n = readByte() & 0xFF;
                CacheKey2[] bindings = new CacheKey2[n];
                for (int i = 0; i < n; i++) bindings[i] = readObjectId();
                result = new OpcodeDCEffect(format, effectId, bindings);
                break;
            }
            case (byte)-35: {
                short[] mods = new short[4];
                byte[] targs = new byte[4];
                // Always exactly four pairs with no count prefix. Each pair is a short followed by
                // its byte, read interleaved.
                for (int i = 0; i < 4; i++) {
                    mods[i] = readShort();
                    targs[i] = readByte();
                }
                result = new OpcodeDDEffect(mods, targs);
                break;
            }
            case (byte)-34:
                result = new OpcodeDEEffect(readByte());
                break;
            case (byte)-33: {
                byte magicNumber = readByte();
                // Only codes 3, 4 and 5 are followed by a string; any other code ends the payload
                // after this single byte.
                if (magicNumber == 3 || magicNumber == 4 || magicNumber == 5) {
                    result = new OpcodeDFEffect(magicNumber, readString());
                } else {
                    result = new OpcodeDFEffect(magicNumber);
                }
                break;
            }
            case (byte)-32: {
                // Unsigned count of keys, with nothing after them; zero builds an effect from an
                // empty array.
                int count = readByte() & 0xFF;
                CacheKey2[] h = new CacheKey2[count];
                for (int i = 0; i < count; i++) h[i] = readObjectId();
                result = new OpcodeE0Effect(h);
                break;
            }
            case (byte)-31: {
                byte gemDelta = readByte();
                result = new ModeActionHandler2(gemDelta);
                break;
            }
            case (byte)-30: {
                byte step = readByte();
                byte slot = readByte();
                byte index = readByte();
                byte meta = readByte();
                short payload = readShort();
                // This short is read and discarded so that the trailing flag byte is taken from
                // the right position.
                readShort();
                // True only for a byte of 1; a 0, a 2 or any other value reads as false.
                boolean missed = readByte() == 1;
                result = new SkillEffect2(step, slot, index, meta, payload, missed);
                break;
            }
            case (byte)-29:
                // Four bytes taken in argument order. The fourth becomes a boolean that is true
                // only when it equals 1.
                result = new OpcodeE3Effect(readByte(), readByte(), readByte(), readByte() == 1);
                break;
            case (byte)-28:
                result = new OpcodeE4Effect();
                break;
            case (byte)-27: {
                // Cases -27, -25, -24 and -23 share one layout: a kind byte, an unsigned count,
                // then that many pairs. Each pair is a key immediately followed by its short. With
                // count 2 the order is key1 short1 key2 short2.
                byte kind1 = readByte();
                int targs1 = readByte() & 0xFF;
                CacheKey2[] opts1 = new CacheKey2[targs1];
                short[] vals1 = new short[targs1];
                for (int i = 0; i < targs1; i++) {
                    opts1[i] = readObjectId();
                    vals1[i] = readShort();
                }
                result = new OpcodeE5Effect(kind1, opts1, vals1);
                break;
            }
            case (byte)-26:
                result = new OpcodeE6Effect(readShort());
                break;
            case (byte)-25: {
                // Same layout as case -27, built into a different effect.
                byte kind2 = readByte();
                int targs2 = readByte() & 0xFF;
                CacheKey2[] opts2 = new CacheKey2[targs2];
                short[] vals2 = new short[targs2];
                for (int i = 0; i < targs2; i++) {
                    opts2[i] = readObjectId();
                    vals2[i] = readShort();
                }
                result = new MultiSelectAction(kind2, opts2, vals2);
                break;
            }
            case (byte)-24: {
                // Same layout as case -27, built into a different effect.
                byte kind3 = readByte();
                int targs3 = readByte() & 0xFF;
                CacheKey2[] opts3 = new CacheKey2[targs3];
                short[] vals3 = new short[targs3];
                for (int i = 0; i < targs3; i++) {
                    opts3[i] = readObjectId();
                    vals3[i] = readShort();
                }
                result = new OpcodeE8Effect(kind3, opts3, vals3);
                break;
            }
            case (byte)-23: {
                // Same layout as case -27, built into a different effect.
                byte kind4 = readByte();
                int targs4 = readByte() & 0xFF;
                CacheKey2[] opts4 = new CacheKey2[targs4];
                short[] vals4 = new short[targs4];
                for (int i = 0; i < targs4; i++) {
                    opts4[i] = readObjectId();
                    vals4[i] = readShort();
                }
                result = new OpcodeE9Effect(kind4, opts4, vals4);
                break;
            }
            case (byte)-22: {
                // The string comes first on the wire even though the constructor takes the key
                // first; reading it into a local keeps that order.
                String name = readString();
                result = new TargetSwapAbility(readObjectId(), name);
                break;
            }
            case (byte)-21: {
                int dir = readInt();
                // One int read as a whole and split by Cell2.unpack into the bytes the effect
                // receives.
                result = new OpcodeEBEffect(Cell2.unpack(dir));
                break;
            }
            case (byte)-20:
                // One byte is consumed and dropped. The effect takes no arguments, but the byte
                // must still be read to keep the reader aligned.
                readByte();
                result = new MessageForwarder();
                break;
            case (byte)-19:
                result = new OpcodeEDEffect(readByte());
                break;
            case (byte)-18: {
                byte target = readByte();
                byte count = readByte();
                byte tail = readByte();
                result = new OpcodeEEEffect(target, count, tail);
                break;
            }
            case (byte)-17: {
                byte colorType = readByte();
                // Both branches read a byte and a key first. Only colorType 33 adds a trailing
                // cell code byte after the key, evaluated left to right in that order.
                if (colorType == 33) {
                    result = new SkillEffect3(colorType, readByte(), readObjectId(), Cell2.fromCode(readByte()));
                } else {
                    result = new SkillEffect3(colorType, readByte(), readObjectId());
                }
                break;
            }
            case (byte)-16:
                result = new OpcodeF0Effect(readByte(), readByte() == 1);
                break;
            case (byte)-15:
                result = new OpcodeF1Effect(readShort());
                break;
            case (byte)-14: {
                // Layout is an unsigned cell count and its cell codes, the mask byte, then an
                // unsigned marker length and that many marker bytes. For example, 02 c1 c2 m 01 k
                // reads two cells, mask m and the single marker byte k.
                int cellCount = readByte() & 0xFF;
                Cell2[] cells = new Cell2[cellCount];
                for (int i = 0; i < cellCount; i++) cells[i] = Cell2.fromByte(readByte());
                byte targetMask = readByte();
                byte[] marker = new byte[readByte() & 0xFF];
                for (int i = 0; i < marker.length; i++) marker[i] = readByte();
                result = new PendingActionHandler(targetMask, marker, cells);
                break;
            }
            case (byte)-13:
                result = new OpcodeF3Effect(readShort());
                break;
            case (byte)-12:
                result = new ItemActionHandler(readShort());
                break;
            case (byte)-11:
                result = new MessageEffect2(readShort());
                break;
            case (byte)-10:
                result = new ErrorEffect(readByte());
                break;
            case (byte)-9:
                result = new OpcodeF7Effect(readByte());
                break;
            case (byte)-8:
                result = new TeamJoinAction(readByte());
                break;
            case (byte)-7:
                result = new ChatMessageHandler();
                break;
            case (byte)-6:
                // The rarity code byte is read before the short, matching the argument order.
                result = new OpcodeFAEffect(Rarity2.fromCode(readByte()), readShort());
                break;
            case (byte)-5: {
                byte effect = readByte();
                // The effect byte precedes the key on the wire.
                CacheKey2 what = readObjectId();
                result = new SetupAction(effect, what);
                break;
            }
            case (byte)-4:
                result = new ActionMessageHandler(readByte());
                break;
            case (byte)-3:
                result = new ModeMessageAction(readByte());
                break;
            case (byte)-2: {
                short skillPenalty = readShort();
                result = new OpcodeFEEffect(skillPenalty);
                break;
            }
            case (byte)-1:
                result = new OpcodeFFEffect(readShort());
                break;
            case (byte)0:
                result = new FaintHandler(readShort());
                break;
            case (byte)1: {
                byte targetType = readByte();
                byte presenceCell = readByte();
                // The top bit is an inverted flag: when it is clear, damage is true. The low seven
                // bits are the cell code. For 0x85, damage is false and the cell code is 5; for
                // 0x05, damage is true with the same cell.
                boolean damage = (presenceCell & 128) == 0;
                Cell2 cell = Cell2.fromByte((byte) (presenceCell & 127));
                byte chatKey = readByte();
                byte chatSender = readByte();
                result = new Opcode01Effect(targetType, cell, chatKey, chatSender, damage);
                break;
            }
            case (byte)2: {
                byte mode = reader.get();
                byte sub = reader.get();
                short value;
                // The sub byte is always read. After it, mode 1 adds a short, mode 3 adds a key,
                // and any other mode adds nothing. Parts that are not read stay 0 and
                // CacheKey2.ZERO.
                if (mode == 1) {
                    value = readShort();
                } else {
                    value = 0;
                }
                CacheKey2 key = CacheKey2.ZERO;
                if (mode == 3) {
                    key = readObjectId();
                }
                result = new Opcode02Effect(mode, sub, key, value);
                break;
            }
            case (byte)3:
                result = new Opcode03Effect(reader.getShort());
                break;
            case (byte)4:
                result = new Opcode04Effect();
                break;
            case (byte)5:
                // Masking with 0xFF does not change the test; only a byte of 1 gives true.
                result = new Opcode05Effect((reader.get() & 0xFF) == 1);
                break;
            case (byte)6:
                result = new Opcode06Effect(reader.getShort());
                break;
            case (byte)7: {
                boolean enabled7 = (reader.get() & 0xFF) == 1;
                result = new Opcode07Effect(enabled7);
                break;
            }
            case (byte)8: {
                boolean miningStarted = (reader.get() & 0xFF) == 1;
                result = new ConditionalMessageAction(miningStarted);
                break;
            }
            case (byte)10:
                result = new Opcode0AEffect(reader.get());
                break;
            case (byte)11:
                result = new Opcode0BEffect(reader.get());
                break;
            case (byte)12: {
                byte releaseCode = reader.get();
                // Codes from 0 up to just below ResultKind.VALUES.length index the table. Negative
                // bytes (128 to 255 unsigned) and codes at or past the length become null.
                // Lookups.requireKnown then receives that value together with the class and the
                // raw code.
                ResultKind releaseStatus = (ResultKind) Lookups.requireKnown(
                        releaseCode >= 0 && releaseCode < ResultKind.VALUES.length ? ResultKind.VALUES[releaseCode] : null, ResultKind.class, releaseCode);
                result = new ResultApplier(releaseStatus);
                break;
            }
            case (byte)13: {
                byte resultCode = reader.get();
                // Same lookup as case 12. The trailing short is read only after the status byte,
                // because it is the later constructor argument.
                result = new Opcode0DEffect((ResultKind) Lookups.requireKnown(
                        resultCode >= 0 && resultCode < ResultKind.VALUES.length ? ResultKind.VALUES[resultCode] : null, ResultKind.class, resultCode),
                        reader.getShort());
                break;
            }
            case (byte)14:
                // Short, selection byte, short, read in argument order.
                result = new Opcode0EEffect(reader.getShort(), CardSelection.fromByte(reader.get()), reader.getShort());
                break;
            case (byte)15:
                result = new DialogMessageHandler(reader.get() == 1);
                break;
            case (byte)16:
                result = new DialogAction(reader.get());
                break;
            case (byte)17: {
                byte kind17 = reader.get();
                int cellCount17 = reader.get() & 0xFF;
                Cell2[] cells17 = new Cell2[cellCount17];
                for (int i = 0; i < cellCount17; i++) {
                    byte code = reader.get();
                    cells17[i] = Cell2.fromByte(code);
                }
                byte value17 = reader.get();
                // Zero rows yields an empty outer array. A zero cell count still reads the row
                // count, and each row is then empty.
                int rowCount = reader.get() & 0xFF;
                byte[][] rows = new byte[rowCount][];
                for (int i = 0; i < rowCount; i++) {
                    // Every row has exactly cellCount17 bytes, so the cell count sets the row
                    // width. With 3 cells and 2 rows, the payload after the kind byte is 1 + 3 + 1
                    // + 1 + 6 = 12 bytes.
                    byte[] row = new byte[cellCount17];
                    reader.get(row);
                    rows[i] = row;
                }
                result = new Opcode11Effect(kind17, cells17, value17, rows);
                break;
            }
            case (byte)18: {
                byte statusType = reader.get();
                short state = reader.getShort();
                result = new Opcode12Effect(statusType, state);
                break;
            }
            case (byte)19:
                result = new Opcode13Effect(reader.getShort());
                break;
            case (byte)20:
                result = new Opcode14Effect();
                break;
            case (byte)21:
                result = new ErrorMessageAction(reader.get());
                break;
            case (byte)22:
                result = new Opcode16Effect(reader.get());
                break;
            case (byte)23: {
                byte mode = reader.get();
                short id = reader.getShort();
                boolean set = reader.get() == 1;
                // The wire order is mode, id, flag, while the constructor receives the id before
                // the mode.
                result = new SwapEffect(id, mode, set);
                break;
            }
            case (byte)24: {
                byte kind24 = reader.get();
                short mapKey = reader.getShort();
                short extra24 = 0;
                // Only kind 1 carries a second short; for any other kind extra24 stays 0 and the
                // payload ends after mapKey.
                if (kind24 == 1) {
                    extra24 = reader.getShort();
                }
                result = new ItemUseAction(kind24, mapKey, extra24);
                break;
            }
            case (byte)25: {
                byte actionType = reader.get();
                Category4 category = Category4.fromCode(reader.get());
                byte dmg2 = reader.get();
                result = new ItemActionTask(actionType, category, dmg2);
                break;
            }
            case (byte)26:
                result = new ActionHandler5(Category4.fromCode(reader.get()), reader.getShort());
                break;
            case (byte)27:
                result = new Opcode1BEffect(reader.get());
                break;
            case (byte)28: {
                byte first28 = reader.get();
                byte second28 = reader.get();
                boolean flag28 = reader.get() == 1;
                result = new Opcode1CEffect(first28, second28, flag28);
                break;
            }
            case (byte)29: {
                byte opponentIndex = reader.get();
                EffectKind kind29 = EffectKind.fromCode(reader.get());
                result = new Opcode1DEffect(opponentIndex, kind29);
                break;
            }
            case (byte)30: {
                short value30 = reader.getShort();
                // The short comes before the byte on the wire, though the byte is the first
                // constructor argument.
                result = new Opcode1EEffect(reader.get(), value30);
                break;
            }
            case (byte)31: {
                short id31 = reader.getShort();
                byte kind31 = reader.get();
                int extra31;
                // Only id 327 carries an extra int right after the kind byte. Any other id leaves
                // extra31 at 0 and goes straight to the four shorts.
                if (id31 == 327) {
                    extra31 = reader.getInt();
                } else {
                    extra31 = 0;
                }
                short[] values31 = new short[4];
                for (int i = 0; i < 4; i++) {
                    values31[i] = reader.getShort();
                }
                short first31 = reader.getShort();
                short second31 = reader.getShort();
                byte mode31 = reader.get();
                // One int split into bytes by Cell2.unpack, followed by two EffectKind codes read
                // first then second.
                byte[] packed31 = Cell2.unpack(reader.getInt());
                EffectKind firstKind = EffectKind.fromCode(reader.get());
                EffectKind secondKind = EffectKind.fromCode(reader.get());
                result = new Opcode1FEffect(id31, kind31, extra31, values31, first31, second31, mode31, packed31,
                        firstKind, secondKind);
                break;
            }
            case (byte)32:
                result = new Opcode20Effect(reader.get());
                break;
            case (byte)33:
                result = new Opcode21Effect(reader.getShort());
                break;
            case (byte)34:
                result = new Opcode22Effect();
                break;
            case (byte)35: {
                boolean enabled = (reader.get() & 0xFF) == 1;
                result = new ToggleOption(enabled);
                break;
            }
            case (byte)36:
                result = new Opcode24Effect(reader.getShort());
                break;
            case (byte)37:
                result = new Opcode25Effect();
                break;
            case (byte)38:
                result = new Opcode26Effect();
                break;
            case (byte)39: {
                short id = reader.getShort();
                result = new ItemOption(id);
                break;
            }
            case (byte)40:
                result = new NullRenderer();
                break;
            case (byte)41: {
                short f04 = reader.getShort();
                CacheKey2 key41 = CacheKey2.ZERO;
                // The key is present only when the first short equals 273. The last short is read
                // either way, after any key.
                if (f04 == 273) key41 = readObjectId();
                result = new Opcode29Effect(f04, key41, reader.getShort());
                break;
            }
            case (byte)42: {
                short itemId = reader.getShort();
                result = new ItemTooltip(itemId);
                break;
            }
            case (byte)43: {
                short power = reader.getShort();
                byte flag = reader.get();
                short hpMod = reader.getShort();
                short mpMod = reader.getShort();
                short spMod = reader.getShort();
                result = new StatusEffect(flag, power, hpMod, mpMod, spMod);
                break;
            }
            case (byte)44: {
                byte errCode = reader.get();
                result = new Opcode2CEffect(errCode);
                break;
            }
            case (byte)45:
                result = new Opcode2DEffect(reader.get());
                break;
            case (byte)46:
                result = new Opcode2EEffect(reader.get(), reader.getShort());
                break;
            case (byte)47:
                result = new CounterEffect(reader.getShort());
                break;
            case (byte)48: {
                byte buf48 = reader.get();
                result = new Opcode30Effect(buf48);
                break;
            }
            case (byte)49:
                result = new Opcode31Effect(reader.getShort());
                break;
            case (byte)50: {
                byte mode50 = reader.get();
                short value50 = reader.getShort();
                result = new Opcode32Effect(mode50, value50);
                break;
            }
            case (byte)51: {
                byte optionFlags = reader.get();
                short caption = reader.getShort();
                CacheKey2 action = readObjectId();
                CacheKey2 maybeIcon = CacheKey2.ZERO;
                short maybeLevel = 0;
                short maybeXp = 0;
                // Each flag bit adds an optional field, read in the fixed order icon key, level
                // short, xp short. Fields whose bits are clear stay ZERO or 0.
                if ((optionFlags & 0x01) != 0) maybeIcon = readObjectId();
                // Bits 0x02 and 0x08 share a single short: with either or both set, it is read
                // once. For flags 0x0B the tail is icon key then level; for 0x06 it is level then
                // xp.
                if ((optionFlags & 0x02) != 0 || (optionFlags & 0x08) != 0) maybeLevel = reader.getShort();
                if ((optionFlags & 0x04) != 0) maybeXp = reader.getShort();
                result = new ChatNotifyAction(optionFlags, caption, action, maybeIcon, maybeLevel, maybeXp);
                break;
            }
            case (byte)52:
                result = new Opcode34Effect(reader.getShort());
                break;
            case (byte)53:
                result = new Opcode35Effect(reader.getShort());
                break;
            case (byte)54:
                result = new NameMessageAction(reader.getShort(), reader.getShort());
                break;
            case (byte)55:
                result = new Opcode37Effect(reader.getShort(), reader.getShort());
                break;
            case (byte)56: {
                short itemRidKey = reader.getShort();
                byte position = reader.get();
                Cell2 slotCell = Cell2.fromByte(position);
                // After the short and the position byte, two more bytes are read in argument
                // order.
                result = new ItemNotifier(itemRidKey, slotCell, reader.get(), reader.get());
                break;
            }
            case (byte)57:
                result = new ShowMessageAction(reader.getShort());
                break;
            case (byte)58:
                result = new Opcode3AEffect(reader.get());
                break;
            case (byte)59:
                result = new Opcode3BEffect(reader.get());
                break;
            case (byte)60: {
                // Unsigned count of shorts; zero gives an empty array and ends the payload.
                int len = reader.get() & 0xFF;
                short[] enumerations = new short[len];
                for (int i = 0; i < len; i++) {
                    enumerations[i] = reader.getShort();
                }
                result = new ValueArrayEffect(enumerations);
                break;
            }
            case (byte)61: {
                byte op1 = reader.get();
                // A short follows only when op1 is 1; otherwise v2 is 0 and nothing more is read.
                short v2 = ((op1 & 0xFF) == 1) ? reader.getShort() : 0;
                result = new ConditionalTextAction(op1, v2);
                break;
            }
            case (byte)62:
                // Two MonsterType codes then a short, all taken in argument order.
                result = new PathMessenger(MonsterType.fromCode(reader.get()), MonsterType.fromCode(reader.get()), reader.getShort());
                break;
            case (byte)63:
                result = new Opcode3FEffect();
                break;
            case (byte)64:
                result = new Opcode40Effect(reader.getShort());
                break;
            case (byte)65:
                result = new Opcode41Effect(reader.getShort(), reader.getShort());
                break;
            case (byte)66:
                result = new Opcode42Effect(reader.getShort());
                break;
            case (byte)67:
                result = new Opcode43Effect();
                break;
            case (byte)68: {
                short v1 = reader.getShort();
                short v2 = reader.getShort();
                result = new SlotSwapEffect(v1, v2);
                break;
            }
            case (byte)69: {
                byte f0 = reader.get();
                short value69 = reader.getShort();
                // The byte read after value69 is the second constructor argument, while value69,
                // read before it, is passed third.
                result = new CommandRelay(f0, reader.get(), value69);
                break;
            }
            case (byte)70:
                result = new MessageSender(reader.getShort());
                break;
            case (byte)71:
                result = new Opcode47Effect(reader.getShort());
                break;
            case (byte)72:
                result = new Opcode48Effect();
                break;
            case (byte)73:
                result = new Opcode49Effect(reader.getShort());
                break;
            case (byte)74:
                result = new Opcode4AEffect(Rarity2.fromCode(reader.get()));
                break;
            case (byte)75:
                result = new Opcode4BEffect(reader.getShort(), reader.getShort());
                break;
            case (byte)76: {
                byte animType = reader.get();
                byte animScale = reader.get();
                boolean flipped = reader.get() == 1;
                TextEffect3 textEffect;
                // A zero scale carries two shorts, any other scale a single int.
                if (animScale == 0) {
                    textEffect = new TextEffect3(animType, animScale, reader.getShort(), reader.getShort());
                } else {
                    textEffect = new TextEffect3(animType, animScale, reader.getInt());
                }
                // The flag (TextEffect3.resolveArgs) is set after construction since neither constructor takes it.
                textEffect.resolveArgs = flipped;
                result = textEffect;
                break;
            }
            case (byte)77: {
                byte serverCallData = reader.get();
                result = new Opcode4DEffect(serverCallData);
                break;
            }
            case (byte)78:
                result = new Opcode4EEffect(reader.get());
                break;
            case (byte)79:
                result = new Opcode4FEffect(reader.get());
                break;
            case (byte)80:
                result = new Opcode50Effect(reader.get());
                break;
            case (byte)81: {
                byte mode81 = reader.get();
                // Any nonzero mode ends the payload here. The break inside the block leaves the
                // switch without reading rows.
                if (mode81 != 0) {
                    result = new Opcode51Effect(mode81);
                    break;
                }
                int rowCount81 = reader.get() & 0xFF;
                byte[][] rows81 = new byte[rowCount81][];
                for (int i = 0; i < rowCount81; i++) {
                    // Each row has its own unsigned length byte, so rows can differ in size. For
                    // example, 02 01 x 02 y z gives rows [x] and [y z].
                    rows81[i] = new byte[reader.get() & 0xFF];
                    byte[] row = rows81[i];
                    for (int j = 0; j < row.length; j++) {
                        row[j] = reader.get();
                    }
                }
                result = new Opcode51Effect(mode81, rows81);
                break;
            }
            case (byte)82:
                result = new Opcode52Effect(reader.getShort());
                break;
            case (byte)83:
                result = new Opcode53Effect(reader.getShort(), reader.getShort());
                break;
            case (byte)84: {
                short value84 = reader.getShort();
                // The short comes before the key on the wire, so it is read into a local first.
                result = new Opcode54Effect(readObjectId(), value84);
                break;
            }
            case (byte)85:
                result = new Opcode55Effect(reader.get());
                break;
            case (byte)86: {
                byte subtype = reader.get();
                // The subtype decides the tail: a cell byte, a short, a cache key, or nothing.
                if (ScriptedEffect.isFirstGroupOpcode(subtype)) { byte flag = reader.get(); result = new ScriptedEffect(subtype, Cell2.fromByte(flag)); }
                else if (ScriptedEffect.isSecondGroupOpcode(subtype)) { short id = reader.getShort(); result = new ScriptedEffect(subtype, id); }
                else if (ScriptedEffect.isSpecialOpcode(subtype)) { result = new ScriptedEffect(subtype, readObjectId()); }
                else                                result = new ScriptedEffect(subtype);
                break;
            }
            case (byte)87:
                result = new Opcode57Effect();
                break;
            case (byte)88:
                result = new Opcode58Effect();
                break;
            case (byte)89: {
                short ek89 = reader.getShort();
                boolean flag89 = reader.get() == 1;
                result = new StatusMessageOp(ek89, flag89);
                break;
            }
            case (byte)90:
                result = new Opcode5AEffect(reader.getShort());
                break;
            case (byte)91:
                result = new Opcode5BEffect(reader.getShort());
                break;
            case (byte)92:
                result = new Opcode5CEffect(reader.get() == 1);
                break;
            case (byte)93: {
                byte kind5D = reader.get();
                short skillCode5D;
                // Only kind 2 carries the skill short; other kinds leave it 0.
                if (kind5D == 2) {
                    skillCode5D = reader.getShort();
                } else {
                    skillCode5D = 0;
                }
                result = new Opcode5DEffect(kind5D, skillCode5D);
                break;
            }
            case (byte)94: {
                byte type94 = reader.get();
                result = new Opcode5EEffect(type94);
                break;
            }
            case (byte)95:
                result = new Opcode5FEffect(reader.get());
                break;
            case (byte)96:
                result = new Opcode60Effect(reader.getShort());
                break;
            case (byte)97: {
                CardSelection valueKind = CardSelection.fromByte(reader.get());
                byte value97 = reader.get();
                // True only for a byte of 1. The selection and value bytes are read before it.
                boolean flag97 = reader.get() == 1;
                result = new TargetedAction(valueKind, value97, flag97);
                break;
            }
            case (byte)98: {
                byte kind98 = reader.get();
                short value98;
                // Whether a short follows depends on the kind as judged by
                // Opcode62Effect.isPersistentKind.
                if (Opcode62Effect.isPersistentKind(kind98)) {
                    value98 = reader.getShort();
                } else {
                    value98 = 0;
                }
                result = new Opcode62Effect(kind98, value98);
                break;
            }
            case (byte)99:
                result = new Opcode63Effect(reader.getShort());
                break;
            case (byte)100: {
                short value100 = reader.getShort();
                // A leading short, then an unsigned count of further shorts.
                int count100 = reader.get() & 0xFF;
                short[] values100 = new short[count100];
                for (int i = 0; i < count100; i++) {
                    values100[i] = reader.getShort();
                }
                result = new SkillEffectAction(value100, values100);
                break;
            }
            case (byte)101: {
                byte kind101 = reader.get();
                int rowCount101 = reader.get() & 0xFF;
                short[][] rows101 = new short[rowCount101][];
                for (int i = 0; i < rowCount101; i++) {
                    // Rows are jagged: each row starts with its own unsigned length byte, followed
                    // by that many shorts.
                    rows101[i] = new short[reader.get() & 0xFF];
                    short[] row = rows101[i];
                    for (int j = 0; j < row.length; j++) {
                        row[j] = reader.getShort();
                    }
                }
                result = new TextPacket(kind101, rows101);
                break;
            }
            case (byte)102:
                // One byte is consumed and discarded before building an argument-less effect.
                reader.get();
                result = new Opcode66Effect();
                break;
            case (byte)103:
                result = new Opcode67Effect(reader.get());
                break;
            case (byte)104:
                result = new Opcode68Effect(reader.get());
                break;
            case (byte)105:
                // The first short is skipped; only the second reaches the effect.
                reader.getShort();
                result = new Opcode69Effect(reader.getShort());
                break;
            case (byte)106: {
                byte kind106 = reader.get();
                // An unsigned length prefix, then that many bytes filled in one bulk read.
                byte[] data106 = new byte[reader.get() & 0xFF];
                reader.get(data106);
                result = new SlotRemapper(kind106, data106);
                break;
            }
            case (byte)107: {
                short value107 = reader.getShort();
                // A byte between the first short and the next three shorts is skipped.
                reader.get();
                result = new Opcode6BEffect(value107, reader.getShort(), reader.getShort(), reader.getShort());
                break;
            }
            case (byte)108:
                result = new Opcode6CEffect(reader.getShort());
                break;
            case (byte)109: {
                short id109 = reader.getShort();
                byte kind109 = reader.get();
                String desc = readString();
                short value109 = reader.getShort();
                byte first109 = reader.get();
                byte second109 = reader.get();
                int extra109;
                // The same 327 gate as case 31, placed here after the string, the short and the
                // two bytes. The final byte is read last, after any extra int.
                if (id109 == 327) {
                    extra109 = reader.getInt();
                } else {
                    extra109 = 0;
                }
                result = new Opcode6DEffect(id109, kind109, desc, value109, first109, second109, extra109, reader.get());
                break;
            }
            case (byte)110:
                result = new Opcode6EEffect(reader.get());
                break;
            case (byte)111:
                result = new Opcode6FEffect(reader.get());
                break;
            case (byte)112:
                result = new Opcode70Effect(reader.get());
                break;
            case (byte)113:
                result = new ChatMessageSender(reader.getShort());
                break;
            case (byte)114:
                result = new Opcode72Effect(reader.get(), reader.getShort());
                break;
            case (byte)115:
                result = new Opcode73Effect(reader.getShort());
                break;
            case (byte)116:
                result = new NoticeSender(reader.getShort());
                break;
            case (byte)117:
                // The key is read before the string, both in argument order.
                result = new ActionOption(readObjectId(), readString());
                break;
            case (byte)118:
                // A key, then two shorts, read in argument order.
                result = new ItemActionHandler2(readObjectId(), reader.getShort(), reader.getShort());
                break;
            case (byte)119:
                result = new Opcode77Effect(reader.getShort());
                break;
            case (byte)120:
                result = new Opcode78Effect(reader.getShort());
                break;
            case (byte)121:
                result = new TextEffect(reader.getShort());
                break;
            case (byte)122: {
                // An unsigned length, then that many bytes.
                int glyph = reader.get() & 0xFF;
                byte[] row = new byte[glyph];
                reader.get(row);
                result = new ColorMapEffect(row);
                break;
            }
            case (byte)123:
                result = new Opcode7BEffect();
                break;
            case (byte)124: {
                // Unsigned count of cell codes, each resolved through Cell2.fromByte.
                int combatantCount = reader.get() & 0xFF;
                Cell2[] combatantCells = new Cell2[combatantCount];
                for (int i = 0; i < combatantCount; i++) {
                    byte code = reader.get();
                    combatantCells[i] = Cell2.fromByte(code);
                }
                result = new CombatEffect(combatantCells);
                break;
            }
            case (byte)125:
                result = new Opcode7DEffect();
                break;
            case (byte)126:
                result = new Opcode7EEffect();
                break;
            case (byte)127:
                result = new Opcode7FEffect();
                break;
        }


        // Build final effect.
        if (result == null) {
            // The opcode is logged with a new RuntimeException so that the log carries the call
            // stack. No payload byte is consumed, so the reader is left just after the header and
            // any keys.
            LOG.error("{}", opcode, new RuntimeException());
            return null;
        }
        // The header flags are stored on each decoded effect, whatever the opcode.
        result.flags = flags;
        // The key read under bit 0 goes into targetId. When the bit is clear, targetId is not
        // assigned here.
        if ((flags | 1) == flags) {
            result.targetId = instH;
            result.flags = (byte)(flags | 1);
        }
        // The key read under bit 1 goes into attackerId. When the bit is clear, attackerId is not
        // assigned here.
        if ((flags | 2) == flags) {
            result.attackerId = targH;
            result.flags = (byte)(result.flags | 2);
        }
        return result;
    }
}
