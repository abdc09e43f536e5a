/*
 * Holds collation settings as a ModelState reached through its own SharedHandle, which starts as a
 * clone of the holder's handle, while the holder's state is kept as the default. Each setter first
 * returns early if the requested value is already in effect. Otherwise it takes a writable state
 * from makeUnique, changes flags or fields, and then recomputes lastSymbol with
 * LookupTables.fillCharTable. buildUnicodeSet collects the code points where the device table and
 * its subTable disagree, and equals and hashCode rely on that set when the tables differ. The
 * static compareRanges orders two code point streams.
 */
package app.ui;

import java.util.Arrays;

public final class CollationTable extends CollatorBase {
    public final GlyphState device;
    public SharedHandle sharedHandle;
    public final StateCopyHolder holder;
    public RenderBuffers2 renderBuffers;

    private static final boolean assertionsDisabled = !CollationTable.class.desiredAssertionStatus();

    // Equal raw code points advance both sequences; differing ones are compared after mapping.
    public static final int compareRanges(RangeTable table, TextureBuffer first, TextureBuffer second) {
        while (true) {
            int firstCode;
            int mapped;
            int rawFirst;
            int rawSecond;
            // Equal raw code points need no mapping; when both streams report a negative value at
            // the same time they ended together, so the sequences compare equal.
            if ((firstCode = first.nextCodePoint()) == (rawFirst = second.nextCodePoint())) {
                if (firstCode < 0) {
                    return 0;
                }
                continue;
            }
            // End of input maps to -2 and 65534 maps to -1, so a shorter sequence sorts before a
            // longer one and 65534 sorts after end but before any real code point. For example,
            // with "ab" against "a", the second step reads 98 and a negative end value, which
            // become 98 and -2, so the result is 1.
            if (firstCode < 0) {
                mapped = -2;
            } else if (firstCode == 65534) {
                mapped = -1;
            } else {
                mapped = firstCode;
                // A negative charLength means no decomposition is in progress. The table's
                // decomposition is stored in current, its first code point replaces the raw one,
                // and charLength records that code point's char count. With no decomposition, the
                // raw code is kept.
                if (first.charLength < 0) {
                    String resolved = table.getDecomposition(firstCode);
                    first.current = resolved;
                    if (resolved != null) {
                        mapped = Character.codePointAt(resolved, 0);
                        first.charLength = Character.charCount(mapped);
                    }
                }
            }
            // The same mapping is applied to the second stream. The locals mapped and rawSecond
            // end up holding the first and second stream's values that are compared below.
            if (rawFirst < 0) {
                rawSecond = -2;
            } else if (rawFirst == 65534) {
                rawSecond = -1;
            } else {
                rawSecond = rawFirst;
                if (second.charLength < 0) {
                    String resolved = table.getDecomposition(rawFirst);
                    second.current = resolved;
                    if (resolved != null) {
                        rawSecond = Character.codePointAt(resolved, 0);
                        second.charLength = Character.charCount(rawSecond);
                    }
                }
            }
            if (mapped < rawSecond) {
                return -1;
            }
            if (mapped > rawSecond) {
                return 1;
            }
        }
    }

    /**
     * The holder's state handle is read again later as the default state by setSymbolList and
     * setMaxVariableGroup, so the holder is kept as well as the clone.
     */
    public CollationTable(StateCopyHolder holder) {
        this.device = holder.rootNode;
        this.sharedHandle = holder.state.clone();
        this.holder = holder;
    }

    @Override
    public final CollationTable clone() {
        try {
            if (false) {
                throw (CloneNotSupportedException) null;
            }
            // The copy gets its own clone of the handle so that later setters on either object
            // call makeUnique on separate handles, and renderBuffers is reset so the copy does not
            // keep the original's buffers.
            CollationTable copy = (CollationTable) super.baseClone();
            copy.sharedHandle = this.sharedHandle.clone();
            copy.renderBuffers = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public final void setBoldFlag(boolean condition) {
        // Bits 0x300 form one two-bit field: both bits set means this mode and 0x200 alone means
        // the italic mode. Asking for false while the italic value is set returns here, because
        // 0x200 is not 0x300, so this setter only clears its own value.
        if (((((ModelState) this.sharedHandle.handle).flags & 0x300) == 0x300) == condition) {
            return;
        }
        int flagValue = 0x0;
        ModelState updatedState = (ModelState) this.sharedHandle.makeUnique();
        if (condition) {
            flagValue = 0x300;
        }
        if (!(flagValue == 0 || flagValue == 0x200 || flagValue == 0x300) && !ModelState.assertionsDisabled) {
            throw new AssertionError();
        }
        // -769 is the complement of 0x300, so both bits are cleared before the new value is ORed
        // in, which replaces the italic value when bold is set.
        updatedState.flags = (updatedState.flags & -769) | flagValue;
        updatedState.lastSymbol = LookupTables.fillCharTable(this.device, updatedState, updatedState.buffer);
    }

    public final void setItalicFlag(boolean condition) {
        // Mirrors setBoldFlag: true writes 0x200 into the 0x300 field, and false clears the field
        // only when it holds exactly 0x200.
        if (((((ModelState) this.sharedHandle.handle).flags & 0x300) == 0x200) == condition) {
            return;
        }
        int flagValue = 0x0;
        ModelState updatedState = (ModelState) this.sharedHandle.makeUnique();
        if (condition) {
            flagValue = 0x200;
        }
        if (!(flagValue == 0 || flagValue == 0x200 || flagValue == 0x300) && !ModelState.assertionsDisabled) {
            throw new AssertionError();
        }
        updatedState.flags = (updatedState.flags & -769) | flagValue;
        updatedState.lastSymbol = LookupTables.fillCharTable(this.device, updatedState, updatedState.buffer);
    }

    public final void setFlag800(boolean condition) {
        if (((((ModelState) this.sharedHandle.handle).flags & 0x800) != 0) == condition) {
            return;
        }
        ModelState updatedState = (ModelState) this.sharedHandle.makeUnique();
        if (condition) {
            // 2048 is 0x800 and -2049 is its complement.
            updatedState.flags |= 2048;
        } else {
            updatedState.flags &= -2049;
        }
        updatedState.lastSymbol = LookupTables.fillCharTable(this.device, updatedState, updatedState.buffer);
    }

    public final void setFlagMask0c(boolean condition) {
        // Either bit of 0xC counts as set, so flags holding only 0x8 already satisfy true. Setting
        // true writes only 0x4; false clears both bits, since -13 is the complement of 0xC.
        if (((((ModelState) this.sharedHandle.handle).flags & 0xc) != 0) == condition) {
            return;
        }
        ModelState updatedState = (ModelState) this.sharedHandle.makeUnique();
        int flags = updatedState.flags & -13;
        if (condition) {
            updatedState.flags = flags | 0x4;
        } else {
            updatedState.flags = flags;
        }
        updatedState.lastSymbol = LookupTables.fillCharTable(this.device, updatedState, updatedState.buffer);
    }

    public final void setFlag400(boolean condition) {
        if (((((ModelState) this.sharedHandle.handle).flags & 0x400) != 0) == condition) {
            return;
        }
        ModelState updatedState = (ModelState) this.sharedHandle.makeUnique();
        if (condition) {
            // 1024 is 0x400 and -1025 is its complement.
            updatedState.flags |= 1024;
        } else {
            updatedState.flags &= -1025;
        }
        updatedState.lastSymbol = LookupTables.fillCharTable(this.device, updatedState, updatedState.buffer);
    }

    public final void setDecompositionMode(int mode) {
        boolean desired;
        // Only 16 (bit 1 off) and 17 (bit 1 on) are accepted; any other value throws before the
        // state is touched.
        switch (mode) {
            case 16:
                desired = false;
                break;
            case 17:
                desired = true;
                break;
            default:
                throw new IllegalArgumentException("Wrong decomposition mode.");
        }
        if (((((ModelState) this.sharedHandle.handle).flags & 1) != 0) == desired) {
            return;
        }
        ModelState updatedState = (ModelState) this.sharedHandle.makeUnique();
        if (desired) {
            updatedState.flags |= 1;
        } else {
            updatedState.flags &= -2;
        }
        updatedState.lastSymbol = LookupTables.fillCharTable(this.device, updatedState, updatedState.buffer);
    }

    public final void setStrength(int strengthLevel) {
        // The strength is read from the bits at position 12 and above, so it is compared by
        // shifting. Writing it is left to ModelState.setStrength.
        if (strengthLevel == ((ModelState) this.sharedHandle.handle).flags >> 12) {
            return;
        }
        ModelState updatedState = (ModelState) this.sharedHandle.makeUnique();
        updatedState.setStrength(strengthLevel);
        updatedState.lastSymbol = LookupTables.fillCharTable(this.device, updatedState, updatedState.buffer);
    }

    public final void setFlag2(boolean condition) {
        if (((((ModelState) this.sharedHandle.handle).flags & 2) != 0) == condition) {
            return;
        }
        ModelState updatedState = (ModelState) this.sharedHandle.makeUnique();
        if (condition) {
            // -3 is the complement of bit 2.
            updatedState.flags |= 2;
        } else {
            updatedState.flags &= -3;
        }
        updatedState.lastSymbol = LookupTables.fillCharTable(this.device, updatedState, updatedState.buffer);
    }

    public final void setSymbolList(int... values) {
        int len = values.length;
        // A single 103 is treated as an empty list. The early return then compares with the
        // current symbols: for an empty list only the length counts, otherwise the contents must
        // match element by element.
        if (len == 1 && values[0] == 103) {
            len = 0;
        }
        if ((len == 0) ? (((ModelState) this.sharedHandle.handle).symbols.length == 0) : Arrays.equals(values, ((ModelState) this.sharedHandle.handle).symbols)) {
            return;
        }
        ModelState defaultState = (ModelState) this.holder.state.handle;
        // A single -1 restores the holder's default. If this instance already holds that same
        // state object there is nothing to do. Otherwise the default's byteMap, maxValue, keys and
        // symbols references are taken when it has a byteMap, and all four are cleared when it has
        // none.
        if (len == 1 && values[0] == -1) {
            if (this.sharedHandle.handle == defaultState) {
                return;
            }
            ModelState updatedState = (ModelState) this.sharedHandle.makeUnique();
            byte[] byteMap = defaultState.byteMap;
            if (byteMap != null) {
                updatedState.maxValue = defaultState.maxValue;
                updatedState.byteMap = byteMap;
                updatedState.keys = defaultState.keys;
                updatedState.symbols = defaultState.symbols;
            } else {
                updatedState.byteMap = null;
                updatedState.maxValue = 0L;
                updatedState.keys = null;
                updatedState.symbols = ModelState.EMPTY_INTS;
            }
            updatedState.lastSymbol = LookupTables.fillCharTable(this.device, updatedState, updatedState.buffer);
            return;
        }
        ModelState updatedState = (ModelState) this.sharedHandle.makeUnique();
        if (len == 0) {
            updatedState.byteMap = null;
            updatedState.maxValue = 0L;
            updatedState.keys = null;
            updatedState.symbols = ModelState.EMPTY_INTS;
        } else {
            // The array is cloned so the caller's later writes to it cannot reach the stored
            // symbols.
            updatedState.rebuildFromSymbols(this.device, (int[]) values.clone());
        }
        updatedState.lastSymbol = LookupTables.fillCharTable(this.device, updatedState, updatedState.buffer);
    }

    public final UnicodeSetBuilder buildUnicodeSet() {
        UnicodeSetBuilder builder = new UnicodeSetBuilder();
        // Without a subTable there is nothing to compare against, so the set stays empty.
        if (this.device.subTable != null) {
            PatternMatcher2 matcher = new PatternMatcher2(builder);
            matcher.leftTable = this.device;
            matcher.rightTable = this.device.subTable;
            if (!PatternMatcher2.assertionsDisabled && matcher.rightTable == null) {
                throw new AssertionError();
            }
            CharMapIterator iterator = new CharMapIterator(this.device.charMap);
            while (iterator.hasNext()) {
                CellKey cell = (CellKey) iterator.next();
                // Iteration stops at the first cell whose active flag is set. Each cell before it
                // covers the codes from row to column with glyph level.
                if (cell.active) {
                    break;
                }
                int code = cell.row;
                int end = cell.column;
                int glyph = cell.level;
                // Glyph 192 cells are skipped. An escape glyph is first remapped through the left
                // table and skipped if the remap yields 192.
                if (glyph != 192) {
                    if (PatternMatcher2.assertionsDisabled || glyph != 192) {
                        if (CellCodec.isEscape(glyph)) {
                            glyph = matcher.leftTable.remap(glyph);
                            if (glyph == 192) {
                                continue;
                            }
                        }
                        do {
                            int other = matcher.rightTable.mapGlyph(matcher.rightTable.charMap.glyphIndex(code));
                            // If either side is an escape whose low nibble is not 1, 2 or 4, the
                            // code goes to mergeRows. Otherwise the code is added to the output
                            // only when the two glyphs differ.
                            if ((CellCodec.isEscape(glyph) && (glyph & 0xF) != 1 && (glyph & 0xF) != 2 && (glyph & 0xF) != 4)
                                    || (CellCodec.isEscape(other) && (other & 0xF) != 1 && (other & 0xF) != 2 && (other & 0xF) != 4)) {
                                matcher.mergeRows(code, glyph, other);
                                continue;
                            }
                            if (glyph != other) {
                                UnicodeSetBuilder out = matcher.output;
                                out.ensureMutable();
                                out.add(code);
                            }
                        } while (++code <= end);
                        continue;
                    }
                    throw new AssertionError();
                }
            }
        }
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // After matching states, the same device proves equality. Otherwise both sides must agree
        // on having a subTable, and two devices that both lack one are asserted not to occur.
        if (!super.equals(obj)) {
            return false;
        }
        CollationTable other = (CollationTable) obj;
        if (!((ModelState) this.sharedHandle.handle).equals(other.sharedHandle.handle)) {
            return false;
        }
        if (this.device == other.device) {
            return true;
        }
        boolean leftEmpty = (this.device.subTable == null);
        boolean rightEmpty = (other.device.subTable == null);
        if (!assertionsDisabled && (leftEmpty && rightEmpty)) {
            throw new AssertionError();
        }
        if (leftEmpty != rightEmpty) {
            return false;
        }
        String leftName = (this.holder.parent != null) ? this.holder.parent.getString() : "";
        String rightName = (other.holder.parent != null) ? other.holder.parent.getString() : "";
        // Equal holder parent names are accepted as proof of equality, but a side that has a
        // subTable needs a non-empty name. Failing that, the full difference sets are built and
        // compared.
        if ((leftEmpty || leftName.length() != 0) && (rightEmpty || rightName.length() != 0) && leftName.equals(rightName)) {
            return true;
        }
        return buildUnicodeSet().equals(other.buildUnicodeSet());
    }

    @Override
    public final int hashCode() {
        int hash = ((ModelState) this.sharedHandle.handle).hashCode();
        if (this.device.subTable == null) {
            return hash;
        }
        UnicodeSetBuilder builder = buildUnicodeSet();
        TableCursor cursor = new TableCursor(builder);
        // XOR makes the hash independent of iteration order. Each code point in the difference set
        // contributes its glyph index until the cursor reports slot -1.
        while (cursor.advance()) {
            int index = cursor.slot;
            if (index == -1) {
                return hash;
            }
            hash ^= this.device.charMap.glyphIndex(index);
        }
        return hash;
    }

    public final CollationTable setMaxVariableGroup(int groupValue) {
        int delta;
        // -1 selects the holder's default. 4096..4099 become 0..3, so 4098 gives delta 2. Any
        // other value throws before the state changes.
        if (groupValue == -1) {
            delta = -1;
        } else {
            if (4096 <= groupValue && groupValue <= 4099) {
                delta = groupValue - 4096;
            } else {
                throw new IllegalArgumentException("illegal max variable group " + groupValue);
            }
        }
        if (delta == ((ModelState) this.sharedHandle.getHandle()).getMaxVariable()) {
            return this;
        }
        ModelState defaultState = (ModelState) this.holder.state.handle;
        // Asking for the default while still holding the default state object needs no work.
        if (this.sharedHandle.getHandle() == defaultState && delta < 0) {
            return this;
        }
        ModelState updatedState = (ModelState) this.sharedHandle.makeUnique();
        // For -1 the group is rebuilt from the default, so a default getMaxVariable of 1 allocates
        // group 4097. The token from allocate is asserted non-zero and stored as the new seed.
        int resolvedGroup = (groupValue != -1) ? groupValue : defaultState.getMaxVariable() + 4096;
        long token = this.device.allocate(resolvedGroup);
        if (!assertionsDisabled && token == 0L) {
            throw new AssertionError();
        }
        updatedState.setMaxVariable(delta, defaultState.flags);
        updatedState.seed = token;
        updatedState.lastSymbol = LookupTables.fillCharTable(this.device, updatedState, updatedState.buffer);
        return this;
    }

    public final CollationTable withMaxVariableGroup(int groupValue) {
        // Same effect and return value as setMaxVariableGroup, so calls can be chained on the same
        // instance.
        return setMaxVariableGroup(groupValue);
    }
}
