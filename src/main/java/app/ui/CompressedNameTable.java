/*
 * Turns packed int codes into three-part string names. Codes 0 and 1 return fixed shared arrays.
 * For other codes, bits 24 to 31 select the middle part and the low 24 bits yield two more
 * indices. Each part is built once per index and then kept in a HashMap.
 */
package app.ui;

import java.util.HashMap;
import java.util.function.Function;

public final class CompressedNameTable {
    public final static String[] EMPTY_NAMES = new String[] {"", "", ""};
    public final static String[] SKIP_SCRIPT_NAMES = new String[] {"skip", "script", ""};

    // caches
    public final HashMap primaryCache = new HashMap<>(556);
    public final HashMap classCache = new HashMap<>(CollectionSizing.capacityFor(4106));
    public final HashMap rareCache = new HashMap<>(253);

    public final String[] table;

    public CompressedNameTable(
            final String[] table
    ) {
        this.table = table;
    }

    // two or three base-27 digits, written from '`' upwards
    public static String encodeTriple(
            final int value
    ) {
        // Digits go lowest first: 28 gives 'a' then 'a' with no third character, and 0 gives two
        // '`' characters.
        StringBuilder encoded = new StringBuilder(3);
        char ch1 = (char)(96 + value % 27);
        encoded.append(ch1);
        char ch2 = (char)(96 + (value / 27 % 27));
        encoded.append(ch2);
        // Values passed in by decodeNames are below 19683, so this third digit stays below 27.
        final int third = value / 729;
        if (third != 0) {
            char ch3 = (char)(96 + third);
            encoded.append(ch3);
        }
        return encoded.toString();
    }

    // two base-27 digits, written from '@' upwards; used when the index is outside the table
    public static String encodePair(
            final int value
    ) {
        StringBuilder encoded = new StringBuilder(3);
        // For example, 28 gives "AA".
        char ch1 = (char)(64 + value % 27);
        encoded.append(ch1);
        char ch2 = (char)(64 + (value / 27 % 27));
        encoded.append(ch2);
        return encoded.toString();
    }

    public final String[] decodeNames(
            int code
    ) {
        if (code == 0) {
            return EMPTY_NAMES;
        } else if (code == 1) {
            return SKIP_SCRIPT_NAMES;
        }
        final int lowBits = code & 0xffffff;
        // The low 24 bits hold the first index below 19683 and, above it, the third index taken
        // modulo 729.
        final int firstIdx = lowBits % 19683;
        final String part1 = (String) this.primaryCache.computeIfAbsent(firstIdx, (Function<Integer, String>) CompressedNameTable::encodeTriple);
        final int secondIdx = code >> 24 & 0xff;
        final String part2 = (String) this.classCache.computeIfAbsent(secondIdx, (Function<Integer, String>) Unicode::nameOf);
        final int thirdIdx = lowBits / 19683 % 729;
        final String part3;
        // Indices 0 to 26 read the table directly, so the table needs 27 entries whenever such
        // codes occur; larger indices are encoded instead.
        if (thirdIdx < 27) {
            part3 = this.table[thirdIdx];
        } else {
            part3 = (String) this.rareCache.computeIfAbsent(thirdIdx, (Function<Integer, String>) CompressedNameTable::encodePair);
        }
        return new String[] { part1, part2, part3 };
    }

}
