/*
 * Reads 16-bit character-class tables and decodes their entries against a limit. fillCharTable
 * masks the 384 base entries of a GlyphState and returns the chosen limit packed with the context
 * flags. mapSymbol and readLongEntry resolve codes above 383 through one table layout, where codes
 * 8192..8255 sit at indices 384..447 and index blocks start at 448. The computeRange methods take
 * a limit and an entry, either a char or an int whose low 16 bits hold one, and each returns a
 * different bit field of it, sharing the thresholds 3072 and 4096.
 */
package app.ui;

// Static helpers for character class tables and packed range values
public abstract class LookupTables
{

   private static final boolean assertionsOff = !LookupTables.class.desiredAssertionStatus();

    // Fills classes with the masked character classes of the state; returns -1 when the state cannot be used
    public static int fillCharTable(GlyphState state, ModelState ctx, char[] classes)
    {
        // limits[0] holds a tag in its high byte, asserted to be 2, and in its low byte the
        // exclusive bound for the offset read below.
        char[] payloadGuard = state.limits;
        if (payloadGuard == null)
            return -1;

       if (!assertionsOff && (payloadGuard[0] >> 8) != 2)
        {
            throw new AssertionError();
        }
       // The caller's table must hold exactly 384 entries; with assertions off a wrong size
       // returns -1 instead of throwing.
       if (classes.length != 384)
        {
            if (assertionsOff)
                return -1;
            throw new AssertionError();
        }

        char limit = 0;
        // With neither flag bit 4 nor 8 set the limit is fixed at 3071; otherwise it is read from
        // limits one past the highest variable. Example: low byte 5 and getMaxVariable() 3 give
        // off 4 and read limits[4]; getMaxVariable() 4 gives off 5 and returns -1.
        if ((ctx.flags & 12) == 0)
        {
            limit = 3071;
        }
        else
        {
            int maxOffset = (payloadGuard[0]) & 0xFF;
            int off = ctx.getMaxVariable() + 1;
            if (off >= maxOffset)
                return -1;
            limit = payloadGuard[off];
        }

        boolean skipDigits = false;
        if (ctx.byteMap != null)
        {
            // Slot 4100 is captured as cur together with the last nonzero value before it
            // (prevPrev); other nonzero slots must not decrease, else -1, and when cur is nonzero,
            // peek becomes the first nonzero value after slot 4100.
            long prev = 0, prevPrev = 0, cur = 0, peek = 0;
            for (int idx = 4096; idx < 4104; idx++)
            {
                long value;

                // slotOf returning 0 means the slot is empty; otherwise the stored value is
                // shifted up 16 bits before remap.
                int lookup = state.slotOf(idx);
                if (lookup == 0)
                    value = 0;
                else
                    value = (long) state.slotValues[lookup] << 16;

                long adjusted = ctx.remap(value);
                if (idx == 4100)
                {
                    cur = adjusted;
                    prevPrev = prev;
                }
                else
                {
                    if (adjusted == 0)
                        continue;
                    if (adjusted < prev)
                        return -1;
                    if (cur != 0 && peek == 0 && prev == prevPrev)
                        peek = adjusted;
                    prev = adjusted;
                }
            }

            // Slot 25 is checked last: it must not fall below the last nonzero value, and it
            // supplies peek when no later slot did.
            int lookup = state.slotOf(25);
            long seedValue;
            if (lookup == 0)
                seedValue = 0;
            else
                seedValue = (long) state.slotValues[lookup] << 16;

            long finalValue;

            finalValue = ctx.remap(seedValue);
            if (finalValue < prev)
                return -1;

            if (peek == 0)
                peek = finalValue;

            // Digits are dropped unless prevPrev < cur < peek. Example: 1, 2, 3 keeps them; cur 0
            // with prevPrev 0 gives 0 >= 0 and drops them.
            skipDigits = (prevPrev >= cur || cur >= peek);

        }

        char[] glyph = state.charClasses;
        for (int i = 0; i < 384; i++)
        {
           char byt = glyph[i];
            // Entries from 4096 keep only mask 64512, entries above the limit lose their low three
            // bits, the rest become 0. Example with limit 3071: 5000 becomes 4096, 3083 becomes
            // 3080, 500 becomes 0.
            byt = byt >= 4096 ? (char) (byt & 64512) : (byt > limit ? (char) (byt & 65528) : 0);
            classes[i] = byt;
        }
        // Flag bit 2, or the ordering check above, clears the entries for '0' to '9' (48..57).
        if (skipDigits || (ctx.flags & 0x2) != 0)
        {
            for (int i = 48; i <= 57; i++)
            {
                classes[i] = 0;
            }
        }
        // Example: limit 3071 with flags 1 returns 0x0BFF0001.
        return ((limit) << 16) | ctx.flags;
    }

    /**
     * Codes 8192..8255 read the table at code - 7808, indices 384..447; 65534 gives 3, 65535 gives
     * 64680, any other code gives 1.
     */
    public static int mapSymbol(char[] table, int code)
    {
        if (!assertionsOff && code <= 383)
        {
            throw new AssertionError();
        }
        if (8192 <= code && code < 8256)
        {
            return table[code - 7808];
        }
        if (code == 65534)
        {
            return 3;
        }
        if (code == 65535)
        {
            return 64680;
        }

        return 1;
    }

    // Values in 1024..3071 index into the table; entries below 2048 may be refined by the character at offset
    public static long readLongEntry(char[] table, int mask, CharSequence payload, int offset)
    {

        int index = offset;
        // Masks outside 1024..3071 come back unchanged.
        if (mask >= 3072 || mask < 1024)
        {
            return (long) mask;
        }
        // Example: mask 2050 gives pivot 451 and returns table[451] << 16 | table[450].
        if (mask >= 2048)
        {
            int pivot = (mask & 1023) + 449;
            return (((long) table[pivot] << 16) | (long) table[pivot - 1]);
        }
        else

        {
            // When offset equals the payload length no character is read and the pivot stays at
            // its starting entry.
            int pivot = (mask & 1023) + 448;
            boolean negate = false;
            if (index != payload.length())
            {


                int desired = payload.charAt(index);
                // Characters above 383 are reduced as in mapSymbol: 8192..8255 become 384..447,
                // 65534 and 65535 become -1 so the first key stops the walk without a match, and
                // any other character returns 1 at once.
                if (desired > 383)
                {
                    if (8192 <= desired && desired < 8256)
                    {
                        desired -= 7808;
                    }
                    else if (desired == 65534 || desired == 65535)
                    {
                        desired = ~0;
                    }
                    else
                    {
                        return 1L;
                    }
                }

               char entry = table[pivot];
                int probe = pivot;
                // follow the chained entries until a key of at least the desired one is reached
                while (true)
                {
                    // Each entry's top seven bits give the step to the next entry and its low nine
                    // bits the key; the loop ends only when a key reaches the wanted value, and
                    // the pivot moves only on an exact match.
                    int next = probe + (entry >> 9);
                    char hi = table[next];
                    int key = hi & 511;
                    if (key >= desired)
                    {
                        if (key == desired)
                        {
                            negate = true;
                            pivot = next;
                        }
                        break;
                    }
                    entry = hi;
                    probe = next;
                }

            }

            // The chosen entry's top seven bits pick the result: 1 returns 1, 2 returns the next
            // word, other values return the next two words as low and high halves. Example: words
            // 5 and 2 give 0x20005, inverted in all 64 bits after an exact match.
            int op = table[pivot] >> 9;
            if (op == 1)
            {
                return 1;
            }
            else
            {
                int idx = pivot + 1;
                long result = table[idx];
                if (op != 2)
                {
                    char hi = table[++idx];
                    result |= (long) hi << 16;
                }
                if (negate)
                {
                    result ^= 0xFFFFFFFFFFFFFFFFL;
                }
                return result;
            }
        }
    }

    /**
     * Entries from 4096 return bits 5..9 plus 32, moved to the high half with 192 below once those
     * bits reach 384. Example: 4096 + 416 gives (448 << 16) | 192. Entries above the limit give
     * 192; others below 3072 return themselves.
     */
    public static int computeRangeLow(int limit, int glyphIdx)
    {
        if (glyphIdx <= 65535)
        {
            if (glyphIdx >= 4096)
            {
                int result = (glyphIdx & 992);
                if (result < 384)
                    return result + 32;
                else
                    return ((result + 32) << 16) | 192;
            }
            else
            {
                if (glyphIdx > limit)
                    return 192;
                else if (glyphIdx < 3072)
                    return glyphIdx;
            }
        }
        else
        {
            int lower = glyphIdx & 65535;
            if (lower >= 4096)
                return (glyphIdx & 65012704) + 2097184;
            else if (lower > limit)
                return 12583104;
            else if (!assertionsOff && lower < 3072)
            {
                throw new AssertionError();
            }
        }
        return 0;
    }

    public static int computeRangeFlags(int limit, int glyphIdx, boolean extended)
    {
        if (glyphIdx <= 65535)
        {
            if (glyphIdx >= 4096)
            {
                // Keeps bits 3 and 4; without extended, entries whose bits 5..9 reach 384 also set
                // 8 in the high half.
                int masked = (glyphIdx & 24);
                if (!extended && (glyphIdx & 992) >= 384)
                    return 524288 | masked;
                else
                    return masked;
            }
            else
            {
                if (glyphIdx > limit)
                    return 8;
                else if (glyphIdx < 3072)
                    return glyphIdx;
            }
        }
        else
        {
            int lower = glyphIdx & 65535;
            if (lower >= 4096)
                return !extended || (glyphIdx & 4227858432L) != 0 ? (glyphIdx & 1572888) : (glyphIdx & 24);
            else if (lower > limit)
                return 524296;
            else if (!assertionsOff && lower < 3072)
            {
                throw new AssertionError();
            }
        }
        return 0;
    }

    public static int computeRangeBits(int limit, int glyphIdx, boolean extended)
    {
        if (glyphIdx <= 65535)
        {
            if (glyphIdx >= 4096)
            {
                int mask;
                // Extended keeps the low five bits, otherwise three, plus 32. Example: 4501
                // without extended gives 37; its bits 5..9 are 384, so 2097152 | 37 is returned.
                if (extended)
                {
                    mask = (glyphIdx & 31) + 32;
                    if ((glyphIdx & 992) >= 384)
                        return 2621440 | mask;
                    else return mask;
                }
                else
                {
                    mask = (glyphIdx & 7) + 32;
                    if ((glyphIdx & 992) >= 384)
                        return 2097152 | mask;
                    else
                        return mask;
                }
            }
            else
            {
                if (glyphIdx > limit)
                    return ((glyphIdx & 7) + 32) | (extended ? 8 : 0);
                else if (glyphIdx < 3072)
                    return glyphIdx;
            }
        }
        else
        {
            int lower = glyphIdx & 65535;
            if (lower >= 4096)
                return ((extended ? (glyphIdx & 2031647) : (glyphIdx & 458759)) + 2097184);
            else if (lower > limit)
                return ((glyphIdx & 458759) + 2097184) | (extended ? 524296 : 0);
            else if (!assertionsOff && lower < 3072)
            {
                throw new AssertionError();
            }
        }
        return 0;
    }

    /**
     * Entries up to the limit pass through, with the low three bits cleared from 3072; others give
     * 64512 or 64512 in both halves (-67044352).
     */
    public static int computeRangeLimit(int limit, int glyphIdx)
    {
        if (glyphIdx <= 65535)
        {
            if (glyphIdx < 4096)
            {
                if (glyphIdx <= limit)
                {
                    if (glyphIdx >= 3072)
                        glyphIdx &= 65528;
                }
                else
                    glyphIdx = 64512;
            }
            else if ((glyphIdx & 992) < 384)
                glyphIdx = 64512;
            else
                glyphIdx = -67044352;
        }
        else if ((glyphIdx & 65535) <= limit)
        {
            if (!assertionsOff && (glyphIdx & 65535) < 3072)
            {
                throw new AssertionError();
            }
            // Clears the low three bits of each half.
            glyphIdx &= -458760;
        }
        else
            glyphIdx = -67044352;
        return glyphIdx;
    }
}
