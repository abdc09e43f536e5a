/*
 * Registers fixed tables of Modifier records and Spec rows in two shared static maps and answers
 * lookups against them. A caller first runs populate with a table number, which puts that table's
 * Modifier entries into entryMap under packed int keys and, for tables 0 and 1, stores an
 * unmodifiable Spec list in listMap. getEntry and getList then read those maps, so a table's ids
 * and list only resolve after populate has run for it. getEntry answers a miss with one shared
 * fallback Modifier rather than null, while getList throws when no list is stored for the number.
 * Keys from every table share one map and are kept apart by a lowest key byte equal to the table
 * number.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Declared abstract and given only static members, so it cannot be instantiated directly and all
 * of its state lives in the two static maps below, shared by every caller in the process. Nothing
 * records which tables populate has already filled, so getEntry and getList rely on the caller
 * having run populate for the table whose ids or list they ask for; nothing here triggers it on
 * demand.
 */
public abstract class RecordTables {
    /**
     * Returned by getEntry for any id not set in entryMap, so a miss yields this non-null object
     * instead of null. It is built with the nine-argument constructor, Category5.NONE and a null
     * Tier4; no table entry below uses NONE, so a caller can tell a miss from a hit by that
     * category or by comparing the result with this field by identity. It is one shared static
     * instance, so any change a caller makes to it is seen by every later miss.
     */
    public static final Modifier fallbackEntry = new Modifier(Category5.NONE, (byte) 0, (byte) 0, (byte) 0, 0, null, (byte) 0, (byte) 0, (byte) 0);

    /**
     * Maps each packed int key to its Modifier; within this class populate is the only writer and
     * getEntry the only reader. Keys of all tables share this single map and stay apart because
     * the lowest byte of each key repeats the table number, e.g. 0x803 is registered only by table
     * 3 and 0x11604 only by table 4. Values are read back through a cast to Modifier, so anything
     * else stored here would surface as a ClassCastException in getEntry.
     */
    public static final IntMap2 entryMap = new IntMap2();
    /**
     * Holds one read-only Spec list per table number, keyed by the same byte that populate
     * receives. populate stores lists under 0 and 1 only; tables 3 and 4 add modifier entries but
     * no list, so getList on those numbers sees whatever this map yields for an absent key and
     * throws if that is null.
     */
    public static final IntMap listMap = new IntMap();

    // Registers the modifier entries (and, for tables 0 and 1, the spec list) of the given table.
    public static void populate(byte from) {
        // The arrow-form switch runs exactly one block with no fall-through, and a number matching
        // none of the labels 0, 3, 1 or 4 leaves both maps untouched without raising any error.
        // Blocks are independent of each other, so the order of the labels has no effect and
        // tables may be populated in any order or only partly. No block removes anything, so a
        // call only adds or replaces entries under its own keys.
        switch (from) {
            // Table 0 keys have the form 0xHHMM00: the low byte is 00 throughout this block, keys
            // sharing the middle byte form runs, and the high byte varies within a run. Each step
            // of the high byte weighs 65536 and each step of the middle byte 256, which is how the
            // int arguments below relate to their keys. This block and case 1 are the only ones
            // that end by publishing a Spec list.
            case 0 -> {
                // The five-argument form takes the category, three small bytes and an int, and the
                // int repeats the key in decimal: 0x240100 = 0x24 * 65536 + 0x0100 = 36 * 65536 +
                // 256 = 2359296 + 256 = 2359552. The same rule gives 0x260100 = 38 * 65536 + 256 =
                // 2490368 + 256 = 2490624 two lines down.
                entryMap.put(0x240100, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 5, 2359552));
                // The three-int form passes no category or bytes; it gives this key followed by
                // the ints of its two neighbours, 2359552 for 0x240100 and 2490624 for 0x260100,
                // and both those keys are registered in this same block. The pattern recurs for
                // 0x1F0100, 0x220100 and 0x220200 further down, each naming the keys one below and
                // one above it in the high byte.
                entryMap.put(0x250100, new Modifier(0x250100, 2359552, 2490624));
                entryMap.put(0x260100, new Modifier(Category5.BASIC, (byte) 0, (byte) 15, (byte) 9, 2490624));

                // The 0x0F run: the high byte steps 0, 1, 2, 3 and each step adds 65536 to the int
                // (3840, 69376, 134912, 200448), while the last byte alternates 6, 5, 6, 5, so
                // members of a run do not always carry identical bytes.
                entryMap.put(0xF00, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 6, 3840));
                entryMap.put(0x10F00, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 5, 69376));
                entryMap.put(0x20F00, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 6, 134912));
                entryMap.put(0x30F00, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 5, 200448));

                // Pairs such as 0x1000 and 0x11000 differ only in the high byte and carry the same
                // bytes (0, 8, 3); their ints, 4096 and 69632, differ by exactly 65536, the weight
                // of that byte. Spec row 0xB of this table carries the same pair (8, 3).
                entryMap.put(0x1000, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 3, 4096));
                entryMap.put(0x11000, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 3, 69632));

                // In the 0x11 and 0x12 runs the bytes split by key: 0x1100 and 0x11100 both carry
                // (0, 14, 5), but 0x1200 carries (0, 14, 7) and 0x11200 (0, 14, 8), so each key's
                // values have to be read from its own line rather than assumed from its neighbour.
                entryMap.put(0x1100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 5, 4352));
                entryMap.put(0x11100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 5, 69888));
                entryMap.put(0x1200, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 7, 4608));
                entryMap.put(0x11200, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 8, 70144));

                entryMap.put(0x1300, new Modifier(Category5.BASIC, (byte) 0, (byte) 13, (byte) 6, 4864));

                entryMap.put(0x1400, new Modifier(Category5.BASIC, (byte) 0, (byte) 15, (byte) 6, 5120));

                // 0x1500 and 0x11500 carry (0, 18, 3), the same pair as Spec row 0xC; 0x11500 =
                // 65536 + 5376 = 70912, matching its int.
                entryMap.put(0x1500, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 3, 5376));
                entryMap.put(0x11500, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 3, 70912));

                entryMap.put(0x1600, new Modifier(Category5.BASIC, (byte) 0, (byte) 17, (byte) 9, 5632));
                entryMap.put(0x11600, new Modifier(Category5.BASIC, (byte) 0, (byte) 17, (byte) 9, 71168));

                entryMap.put(0x1700, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 7, 5888));
                entryMap.put(0x11700, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 7, 71424));
                // The third member of the 0x17 run is the only one whose last byte is 10 rather
                // than 7; its int is 2 * 65536 + 0x1700 = 131072 + 5888 = 136960.
                entryMap.put(0x21700, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 10, 136960));

                entryMap.put(0x1800, new Modifier(Category5.BASIC, (byte) 0, (byte) 13, (byte) 12, 6144));
                entryMap.put(0x11800, new Modifier(Category5.BASIC, (byte) 0, (byte) 13, (byte) 12, 71680));

                // 0x1900 carries second byte 7 while 0x11900 and 0x21900 carry 8, another run
                // whose members differ; the ints step 6400, 71936, 137472, each 65536 apart.
                entryMap.put(0x1900, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 6, 6400));
                entryMap.put(0x11900, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 6, 71936));
                entryMap.put(0x21900, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 6, 137472));

                entryMap.put(0x1A00, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 12, 6656));
                entryMap.put(0x11A00, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 12, 72192));

                entryMap.put(0x1B00, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 14, 6912));

                entryMap.put(0x1C00, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 8, 7168));

                entryMap.put(0x1D00, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 7, 7424));

                // The seven-argument form used for Category5.TIERED adds a Tier4 value and one
                // more byte after the int. In this run the tier mixes FIRST and SECOND with no
                // fixed order, and across the table that extra byte ranges from 12 to 40. The int
                // still repeats the key: 0x130300 = 19 * 65536 + 768 = 1245184 + 768 = 1245952.
                entryMap.put(0x130300, new Modifier(Category5.TIERED, (byte) 0, (byte) 4, (byte) 9, 1245952, Tier4.SECOND, (byte) 20));
                entryMap.put(0x140300, new Modifier(Category5.TIERED, (byte) 0, (byte) 4, (byte) 5, 1311488, Tier4.SECOND, (byte) 30));
                entryMap.put(0x150300, new Modifier(Category5.TIERED, (byte) 0, (byte) 5, (byte) 4, 1377024, Tier4.FIRST, (byte) 20));
                entryMap.put(0x160300, new Modifier(Category5.TIERED, (byte) 0, (byte) 8, (byte) 3, 1442560, Tier4.FIRST, (byte) 20));
                entryMap.put(0x170300, new Modifier(Category5.TIERED, (byte) 0, (byte) 14, (byte) 4, 1508096, Tier4.SECOND, (byte) 20));
                entryMap.put(0x180300, new Modifier(Category5.TIERED, (byte) 0, (byte) 14, (byte) 7, 1573632, Tier4.SECOND, (byte) 20));

                // 0x190300 sits inside the tiered run but is BASIC and built with the
                // five-argument form, so it carries no tier or extra byte; the category passed,
                // not the key's position, decides which constructor applies, as again for
                // 0x270300, 0x280300 and 0x3E0300.
                entryMap.put(0x190300, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 6, 1639168));

                entryMap.put(0x1A0300, new Modifier(Category5.TIERED, (byte) 0, (byte) 15, (byte) 6, 1704704, Tier4.FIRST, (byte) 25));
                entryMap.put(0x1B0300, new Modifier(Category5.TIERED, (byte) 0, (byte) 15, (byte) 3, 1770240, Tier4.FIRST, (byte) 25));
                entryMap.put(0x1C0300, new Modifier(Category5.TIERED, (byte) 0, (byte) 18, (byte) 3, 1835776, Tier4.SECOND, (byte) 30));
                entryMap.put(0x1D0300, new Modifier(Category5.TIERED, (byte) 0, (byte) 15, (byte) 9, 1901312, Tier4.FIRST, (byte) 30));
                entryMap.put(0x1E0300, new Modifier(Category5.TIERED, (byte) 0, (byte) 18, (byte) 7, 1966848, Tier4.SECOND, (byte) 25));
                entryMap.put(0x1F0300, new Modifier(Category5.TIERED, (byte) 0, (byte) 16, (byte) 11, 2032384, Tier4.FIRST, (byte) 35));
                entryMap.put(0x200300, new Modifier(Category5.TIERED, (byte) 0, (byte) 15, (byte) 11, 2097920, Tier4.SECOND, (byte) 30));
                entryMap.put(0x210300, new Modifier(Category5.TIERED, (byte) 0, (byte) 13, (byte) 12, 2163456, Tier4.FIRST, (byte) 40));

                // From 0x220300 the extra byte reaches its table minimum of 12, at 0x220300 and
                // 0x240300, while 0x230300 carries 32; tiers alternate FIRST, SECOND, FIRST,
                // SECOND, FIRST across these five keys.
                entryMap.put(0x220300, new Modifier(Category5.TIERED, (byte) 0, (byte) 7, (byte) 6, 2228992, Tier4.FIRST, (byte) 12));
                entryMap.put(0x230300, new Modifier(Category5.TIERED, (byte) 0, (byte) 7, (byte) 7, 2294528, Tier4.SECOND, (byte) 32));
                entryMap.put(0x240300, new Modifier(Category5.TIERED, (byte) 0, (byte) 7, (byte) 12, 2360064, Tier4.FIRST, (byte) 12));
                entryMap.put(0x250300, new Modifier(Category5.TIERED, (byte) 0, (byte) 12, (byte) 13, 2425600, Tier4.SECOND, (byte) 30));
                entryMap.put(0x260300, new Modifier(Category5.TIERED, (byte) 0, (byte) 5, (byte) 14, 2491136, Tier4.FIRST, (byte) 18));

                // Two BASIC entries between tiered neighbours, with (0, 4, 12) and (0, 4, 13);
                // 0x280300 = 40 * 65536 + 768 = 2621440 + 768 = 2622208.
                entryMap.put(0x270300, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 12, 2556672));
                entryMap.put(0x280300, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 13, 2622208));

                entryMap.put(0x290300, new Modifier(Category5.TIERED, (byte) 0, (byte) 2, (byte) 8, 2687744, Tier4.FIRST, (byte) 25));
                entryMap.put(0x2A0300, new Modifier(Category5.TIERED, (byte) 0, (byte) 2, (byte) 4, 2753280, Tier4.SECOND, (byte) 40));
                entryMap.put(0x2B0300, new Modifier(Category5.TIERED, (byte) 0, (byte) 14, (byte) 1, 2818816, Tier4.SECOND, (byte) 20));
                entryMap.put(0x2C0300, new Modifier(Category5.TIERED, (byte) 0, (byte) 15, (byte) 1, 2884352, Tier4.FIRST, (byte) 35));

                // From 0x2D0300 the first byte rises from 0 to 1, to 2 at 0x360300 and to 3 at
                // 0x3A0300, and within this run it never decreases as the high byte grows.
                // 0x310300's (1, 18, 13) reappears as the plain BASIC entry 0x2600 further down.
                entryMap.put(0x2D0300, new Modifier(Category5.TIERED, (byte) 1, (byte) 2, (byte) 3, 2949888, Tier4.SECOND, (byte) 24));
                entryMap.put(0x2E0300, new Modifier(Category5.TIERED, (byte) 1, (byte) 1, (byte) 9, 3015424, Tier4.SECOND, (byte) 24));
                entryMap.put(0x2F0300, new Modifier(Category5.TIERED, (byte) 1, (byte) 9, (byte) 7, 3080960, Tier4.SECOND, (byte) 25));
                entryMap.put(0x300300, new Modifier(Category5.TIERED, (byte) 1, (byte) 14, (byte) 12, 3146496, Tier4.FIRST, (byte) 25));
                entryMap.put(0x310300, new Modifier(Category5.TIERED, (byte) 1, (byte) 18, (byte) 13, 3212032, Tier4.FIRST, (byte) 24));

                entryMap.put(0x360300, new Modifier(Category5.TIERED, (byte) 2, (byte) 16, (byte) 9, 3539712, Tier4.FIRST, (byte) 24));
                entryMap.put(0x370300, new Modifier(Category5.TIERED, (byte) 2, (byte) 14, (byte) 10, 3605248, Tier4.FIRST, (byte) 24));
                entryMap.put(0x380300, new Modifier(Category5.TIERED, (byte) 2, (byte) 17, (byte) 11, 3670784, Tier4.SECOND, (byte) 24));
                entryMap.put(0x390300, new Modifier(Category5.TIERED, (byte) 2, (byte) 18, (byte) 12, 3736320, Tier4.SECOND, (byte) 20));

                entryMap.put(0x3A0300, new Modifier(Category5.TIERED, (byte) 3, (byte) 15, (byte) 0, 3801856, Tier4.SECOND, (byte) 30));
                entryMap.put(0x3B0300, new Modifier(Category5.TIERED, (byte) 3, (byte) 15, (byte) 3, 3867392, Tier4.FIRST, (byte) 24));
                entryMap.put(0x3C0300, new Modifier(Category5.TIERED, (byte) 3, (byte) 18, (byte) 3, 3932928, Tier4.SECOND, (byte) 20));
                // The only nine-argument entry of table 0: Tier4.THIRD brings two more bytes, (2,
                // 2), after the extra byte 25. Across all four tables every THIRD entry uses this
                // longer form and no FIRST or SECOND entry does. Int check: 0x3D0300 = 61 * 65536
                // + 768 = 3997696 + 768 = 3998464.
                entryMap.put(0x3D0300, new Modifier(Category5.TIERED, (byte) 3, (byte) 16, (byte) 7, 3998464, Tier4.THIRD, (byte) 25, (byte) 2, (byte) 2));
                // A BASIC key inside the first-byte-3 tiered run, carrying (3, 5, 7); 0x3E0300 =
                // 62 * 65536 + 768 = 4063232 + 768 = 4064000.
                entryMap.put(0x3E0300, new Modifier(Category5.BASIC, (byte) 3, (byte) 5, (byte) 7, 4064000));
                entryMap.put(0x400300, new Modifier(Category5.TIERED, (byte) 3, (byte) 6, (byte) 9, 4195072, Tier4.SECOND, (byte) 24));
                entryMap.put(0x410300, new Modifier(Category5.TIERED, (byte) 3, (byte) 3, (byte) 12, 4260608, Tier4.FIRST, (byte) 20));

                entryMap.put(0x1E00, new Modifier(Category5.BASIC, (byte) 0, (byte) 16, (byte) 1, 7680));

                // Entries 0x2600 to 0x2A00 carry first bytes 1, 2 or 3 and repeat triples seen
                // among the tiered keys: 0x2600 has (1, 18, 13) like 0x310300, and 0x2800 has (1,
                // 9, 7) like 0x2F0300. 0x2900 and 0x12900 share (3, 18, 3), with ints 10496 and
                // 76032.
                entryMap.put(0x2600, new Modifier(Category5.BASIC, (byte) 1, (byte) 18, (byte) 13, 9728));
                entryMap.put(0x2700, new Modifier(Category5.BASIC, (byte) 2, (byte) 17, (byte) 9, 9984));
                entryMap.put(0x2800, new Modifier(Category5.BASIC, (byte) 1, (byte) 9, (byte) 7, 10240));
                entryMap.put(0x2900, new Modifier(Category5.BASIC, (byte) 3, (byte) 18, (byte) 3, 10496));
                entryMap.put(0x12900, new Modifier(Category5.BASIC, (byte) 3, (byte) 18, (byte) 3, 76032));
                entryMap.put(0x2A00, new Modifier(Category5.BASIC, (byte) 3, (byte) 6, (byte) 11, 10752));

                // 0x100 and 0x10100 open the large 0x01 run and already differ in their second
                // byte (4, then 9), so this run too cannot be summarised by one triple.
                entryMap.put(0x100, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 6, 256));
                entryMap.put(0x10100, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 3, 65792));

                // Nine consecutive keys, 0x640100 to 0x6C0100, share (1, 2, 3); each step in the
                // high byte adds 65536, so 0x640100 = 100 * 65536 + 256 = 6553856 and 0x6C0100 =
                // 108 * 65536 + 256 = 7078144.
                entryMap.put(0x640100, new Modifier(Category5.BASIC, (byte) 1, (byte) 2, (byte) 3, 6553856));
                entryMap.put(0x650100, new Modifier(Category5.BASIC, (byte) 1, (byte) 2, (byte) 3, 6619392));
                entryMap.put(0x660100, new Modifier(Category5.BASIC, (byte) 1, (byte) 2, (byte) 3, 6684928));
                entryMap.put(0x670100, new Modifier(Category5.BASIC, (byte) 1, (byte) 2, (byte) 3, 6750464));
                entryMap.put(0x680100, new Modifier(Category5.BASIC, (byte) 1, (byte) 2, (byte) 3, 6816000));
                entryMap.put(0x690100, new Modifier(Category5.BASIC, (byte) 1, (byte) 2, (byte) 3, 6881536));
                entryMap.put(0x6A0100, new Modifier(Category5.BASIC, (byte) 1, (byte) 2, (byte) 3, 6947072));
                entryMap.put(0x6B0100, new Modifier(Category5.BASIC, (byte) 1, (byte) 2, (byte) 3, 7012608));
                entryMap.put(0x6C0100, new Modifier(Category5.BASIC, (byte) 1, (byte) 2, (byte) 3, 7078144));

                // 0x6D0100 breaks the preceding run with (1, 14, 12), after which 0x6E0100 to
                // 0x710100 share (2, 3, 4), the triple of the 0x2300 run and of Spec row 0x10.
                entryMap.put(0x6D0100, new Modifier(Category5.BASIC, (byte) 1, (byte) 14, (byte) 12, 7143680));
                entryMap.put(0x6E0100, new Modifier(Category5.BASIC, (byte) 2, (byte) 3, (byte) 4, 7209216));
                entryMap.put(0x6F0100, new Modifier(Category5.BASIC, (byte) 2, (byte) 3, (byte) 4, 7274752));
                entryMap.put(0x700100, new Modifier(Category5.BASIC, (byte) 2, (byte) 3, (byte) 4, 7340288));
                entryMap.put(0x710100, new Modifier(Category5.BASIC, (byte) 2, (byte) 3, (byte) 4, 7405824));

                // 0x730100 to 0x780100 all carry (3, 16, 8). 0x720100, the key between 0x710100
                // and 0x730100, is put much later in this block with (2, 17, 11), so keys of one
                // run need not be written together.
                entryMap.put(0x730100, new Modifier(Category5.BASIC, (byte) 3, (byte) 16, (byte) 8, 7536896));
                entryMap.put(0x740100, new Modifier(Category5.BASIC, (byte) 3, (byte) 16, (byte) 8, 7602432));
                entryMap.put(0x750100, new Modifier(Category5.BASIC, (byte) 3, (byte) 16, (byte) 8, 7667968));
                entryMap.put(0x760100, new Modifier(Category5.BASIC, (byte) 3, (byte) 16, (byte) 8, 7733504));
                entryMap.put(0x770100, new Modifier(Category5.BASIC, (byte) 3, (byte) 16, (byte) 8, 7799040));
                entryMap.put(0x780100, new Modifier(Category5.BASIC, (byte) 3, (byte) 16, (byte) 8, 7864576));

                entryMap.put(0x790100, new Modifier(Category5.BASIC, (byte) 3, (byte) 17, (byte) 3, 7930112));
                entryMap.put(0x7A0100, new Modifier(Category5.BASIC, (byte) 3, (byte) 15, (byte) 0, 7995648));

                // The 0x01 run continues here from 0x20100 upward; puts in this block are not
                // sorted by key, so finding a key means searching the whole block rather than
                // relying on ascending order.
                entryMap.put(0x20100, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 3, 131328));
                entryMap.put(0x30100, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 3, 196864));
                entryMap.put(0x270100, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 4, 2556160));
                entryMap.put(0x280100, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 4, 2621696));
                entryMap.put(0x290100, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 4, 2687232));
                // 0x3B0100 to 0x3E0100 repeat (0, 4, 14), the triple of the 0x0C run; the nine
                // keys 0x3F0100 to 0x470100 repeat (0, 12, 12) of the 0x0B run; and 0x480100 to
                // 0x4A0100 repeat (0, 14, 3) of the 0x07 run.
                entryMap.put(0x3B0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 14, 3866880));
                entryMap.put(0x3C0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 14, 3932416));
                entryMap.put(0x3D0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 14, 3997952));
                entryMap.put(0x3E0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 14, 4063488));
                entryMap.put(0x3F0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 12, 4129024));
                entryMap.put(0x400100, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 12, 4194560));
                entryMap.put(0x410100, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 12, 4260096));
                entryMap.put(0x420100, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 12, 4325632));
                entryMap.put(0x430100, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 12, 4391168));
                entryMap.put(0x440100, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 12, 4456704));
                entryMap.put(0x450100, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 12, 4522240));
                entryMap.put(0x460100, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 12, 4587776));
                entryMap.put(0x470100, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 12, 4653312));
                entryMap.put(0x480100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 3, 4718848));
                entryMap.put(0x490100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 3, 4784384));
                entryMap.put(0x4A0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 3, 4849920));
                // 0x510100 = 81 * 65536 + 256 = 5308416 + 256 = 5308672, matching its int; this
                // key and 0x520100 share (0, 18, 3), the pair of the 0x1500 run.
                entryMap.put(0x510100, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 3, 5308672));
                entryMap.put(0x520100, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 3, 5374208));
                // 0x530100 to 0x570100 share (0, 8, 14); 0x580100 to 0x5E0100 share (0, 18, 6),
                // the 0x08 run's triple; 0x5F0100 alone carries (0, 18, 4).
                entryMap.put(0x530100, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 14, 5439744));
                entryMap.put(0x540100, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 14, 5505280));
                entryMap.put(0x550100, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 14, 5570816));
                entryMap.put(0x560100, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 14, 5636352));
                entryMap.put(0x570100, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 14, 5701888));
                entryMap.put(0x580100, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 6, 5767424));
                entryMap.put(0x590100, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 6, 5832960));
                entryMap.put(0x5A0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 6, 5898496));
                entryMap.put(0x5B0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 6, 5964032));
                entryMap.put(0x5C0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 6, 6029568));
                entryMap.put(0x5D0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 6, 6095104));
                entryMap.put(0x5E0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 6, 6160640));
                entryMap.put(0x5F0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 4, 6226176));
                // 0x600100 to 0x630100 carry (1, 2, 3), the same triple as 0x640100 to 0x6C0100
                // put earlier, so between the two places the keys 0x600100 to 0x6C0100 form one
                // unbroken run of thirteen with equal bytes.
                entryMap.put(0x600100, new Modifier(Category5.BASIC, (byte) 1, (byte) 2, (byte) 3, 6291712));
                entryMap.put(0x610100, new Modifier(Category5.BASIC, (byte) 1, (byte) 2, (byte) 3, 6357248));
                entryMap.put(0x620100, new Modifier(Category5.BASIC, (byte) 1, (byte) 2, (byte) 3, 6422784));
                entryMap.put(0x630100, new Modifier(Category5.BASIC, (byte) 1, (byte) 2, (byte) 3, 6488320));

                // The 0x0A run has twenty members, high bytes 0x00 to 0x13, all with (0, 11, 6),
                // written out of order: 0xA00, 0x10A00, then 0xA0A00 to 0x130A00, then 0x20A00 to
                // 0x90A00. Order among puts of distinct keys has no effect on the resulting map.
                entryMap.put(0xA00, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 2560));
                entryMap.put(0x10A00, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 68096));
                // Worked int for this member: 0xA0A00 = 10 * 65536 + 0x0A00 = 655360 + 2560 =
                // 657920.
                entryMap.put(0xA0A00, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 657920));
                entryMap.put(0xB0A00, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 723456));
                entryMap.put(0xC0A00, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 788992));
                entryMap.put(0xD0A00, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 854528));
                entryMap.put(0xE0A00, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 920064));
                entryMap.put(0xF0A00, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 985600));
                entryMap.put(0x100A00, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 1051136));
                entryMap.put(0x110A00, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 1116672));
                entryMap.put(0x120A00, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 1182208));
                entryMap.put(0x130A00, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 1247744));
                entryMap.put(0x20A00, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 133632));
                entryMap.put(0x30A00, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 199168));
                entryMap.put(0x40A00, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 264704));
                entryMap.put(0x50A00, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 330240));
                entryMap.put(0x60A00, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 395776));
                entryMap.put(0x70A00, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 461312));
                entryMap.put(0x80A00, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 526848));
                entryMap.put(0x90A00, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 592384));

                // The 0x0B run: ten keys, high bytes 0 to 9, all (0, 12, 12), the pair of Spec row
                // 7; the ints climb in 65536 steps from 2816 to 9 * 65536 + 2816 = 589824 + 2816 =
                // 592640.
                entryMap.put(0xB00, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 12, 2816));
                entryMap.put(0x10B00, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 12, 68352));
                entryMap.put(0x20B00, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 12, 133888));
                entryMap.put(0x30B00, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 12, 199424));
                entryMap.put(0x40B00, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 12, 264960));
                entryMap.put(0x50B00, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 12, 330496));
                entryMap.put(0x60B00, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 12, 396032));
                entryMap.put(0x70B00, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 12, 461568));
                entryMap.put(0x80B00, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 12, 527104));
                entryMap.put(0x90B00, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 12, 592640));

                // The 0x0C run: eight keys, high bytes 0 to 7, all (0, 4, 14), the pair of Spec
                // row 8; the last is 7 * 65536 + 3072 = 458752 + 3072 = 461824.
                entryMap.put(0xC00, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 14, 3072));
                entryMap.put(0x10C00, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 14, 68608));
                entryMap.put(0x20C00, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 14, 134144));
                entryMap.put(0x30C00, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 14, 199680));
                entryMap.put(0x40C00, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 14, 265216));
                entryMap.put(0x50C00, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 14, 330752));
                entryMap.put(0x60C00, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 14, 396288));
                entryMap.put(0x70C00, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 14, 461824));

                // The 0x0D run: two keys with (0, 2, 3), Spec row 9's pair; 0x10D00 = 65536 + 3328
                // = 68864.
                entryMap.put(0xD00, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 3, 3328));
                entryMap.put(0x10D00, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 3, 68864));

                // The 0x0E run: ten keys, high bytes 0 to 9, all (0, 14, 6), Spec row 0xA's pair;
                // the last is 9 * 65536 + 3584 = 589824 + 3584 = 593408.
                entryMap.put(0xE00, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 6, 3584));
                entryMap.put(0x10E00, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 6, 69120));
                entryMap.put(0x20E00, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 6, 134656));
                entryMap.put(0x30E00, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 6, 200192));
                entryMap.put(0x40E00, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 6, 265728));
                entryMap.put(0x50E00, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 6, 331264));
                entryMap.put(0x60E00, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 6, 396800));
                entryMap.put(0x70E00, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 6, 462336));
                entryMap.put(0x80E00, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 6, 527872));
                entryMap.put(0x90E00, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 6, 593408));

                // The 0x02 run mixes three triples: 0x200, 0x240200 to 0x370200 and 0x3B0200 carry
                // (2, 10, 8); 0xC0200 to 0x1A0200 carry (2, 18, 9); 0x380200 and 0x3A0200 carry
                // (3, 18, 13). More 0x02 keys, such as 0x10200 and 0x1B0200, are put near the end
                // of the block with first byte 3.
                entryMap.put(0x200, new Modifier(Category5.BASIC, (byte) 2, (byte) 10, (byte) 8, 512));
                // Fifteen consecutive keys, 0xC0200 to 0x1A0200, share (2, 18, 9); the first is 12
                // * 65536 + 512 = 786432 + 512 = 786944.
                entryMap.put(0xC0200, new Modifier(Category5.BASIC, (byte) 2, (byte) 18, (byte) 9, 786944));
                entryMap.put(0xD0200, new Modifier(Category5.BASIC, (byte) 2, (byte) 18, (byte) 9, 852480));
                entryMap.put(0xE0200, new Modifier(Category5.BASIC, (byte) 2, (byte) 18, (byte) 9, 918016));
                entryMap.put(0xF0200, new Modifier(Category5.BASIC, (byte) 2, (byte) 18, (byte) 9, 983552));
                entryMap.put(0x100200, new Modifier(Category5.BASIC, (byte) 2, (byte) 18, (byte) 9, 1049088));
                entryMap.put(0x110200, new Modifier(Category5.BASIC, (byte) 2, (byte) 18, (byte) 9, 1114624));
                entryMap.put(0x120200, new Modifier(Category5.BASIC, (byte) 2, (byte) 18, (byte) 9, 1180160));
                entryMap.put(0x130200, new Modifier(Category5.BASIC, (byte) 2, (byte) 18, (byte) 9, 1245696));
                entryMap.put(0x140200, new Modifier(Category5.BASIC, (byte) 2, (byte) 18, (byte) 9, 1311232));
                entryMap.put(0x150200, new Modifier(Category5.BASIC, (byte) 2, (byte) 18, (byte) 9, 1376768));
                entryMap.put(0x160200, new Modifier(Category5.BASIC, (byte) 2, (byte) 18, (byte) 9, 1442304));
                entryMap.put(0x170200, new Modifier(Category5.BASIC, (byte) 2, (byte) 18, (byte) 9, 1507840));
                entryMap.put(0x180200, new Modifier(Category5.BASIC, (byte) 2, (byte) 18, (byte) 9, 1573376));
                entryMap.put(0x190200, new Modifier(Category5.BASIC, (byte) 2, (byte) 18, (byte) 9, 1638912));
                entryMap.put(0x1A0200, new Modifier(Category5.BASIC, (byte) 2, (byte) 18, (byte) 9, 1704448));
                entryMap.put(0x240200, new Modifier(Category5.BASIC, (byte) 2, (byte) 10, (byte) 8, 2359808));
                entryMap.put(0x250200, new Modifier(Category5.BASIC, (byte) 2, (byte) 10, (byte) 8, 2425344));
                entryMap.put(0x260200, new Modifier(Category5.BASIC, (byte) 2, (byte) 10, (byte) 8, 2490880));
                entryMap.put(0x270200, new Modifier(Category5.BASIC, (byte) 2, (byte) 10, (byte) 8, 2556416));
                entryMap.put(0x280200, new Modifier(Category5.BASIC, (byte) 2, (byte) 10, (byte) 8, 2621952));
                entryMap.put(0x290200, new Modifier(Category5.BASIC, (byte) 2, (byte) 10, (byte) 8, 2687488));
                entryMap.put(0x2A0200, new Modifier(Category5.BASIC, (byte) 2, (byte) 10, (byte) 8, 2753024));
                entryMap.put(0x2B0200, new Modifier(Category5.BASIC, (byte) 2, (byte) 10, (byte) 8, 2818560));
                entryMap.put(0x2C0200, new Modifier(Category5.BASIC, (byte) 2, (byte) 10, (byte) 8, 2884096));
                entryMap.put(0x2D0200, new Modifier(Category5.BASIC, (byte) 2, (byte) 10, (byte) 8, 2949632));
                entryMap.put(0x2E0200, new Modifier(Category5.BASIC, (byte) 2, (byte) 10, (byte) 8, 3015168));
                entryMap.put(0x2F0200, new Modifier(Category5.BASIC, (byte) 2, (byte) 10, (byte) 8, 3080704));
                entryMap.put(0x300200, new Modifier(Category5.BASIC, (byte) 2, (byte) 10, (byte) 8, 3146240));
                entryMap.put(0x310200, new Modifier(Category5.BASIC, (byte) 2, (byte) 10, (byte) 8, 3211776));
                entryMap.put(0x320200, new Modifier(Category5.BASIC, (byte) 2, (byte) 10, (byte) 8, 3277312));
                entryMap.put(0x330200, new Modifier(Category5.BASIC, (byte) 2, (byte) 10, (byte) 8, 3342848));
                entryMap.put(0x340200, new Modifier(Category5.BASIC, (byte) 2, (byte) 10, (byte) 8, 3408384));
                entryMap.put(0x350200, new Modifier(Category5.BASIC, (byte) 2, (byte) 10, (byte) 8, 3473920));
                entryMap.put(0x360200, new Modifier(Category5.BASIC, (byte) 2, (byte) 10, (byte) 8, 3539456));
                entryMap.put(0x370200, new Modifier(Category5.BASIC, (byte) 2, (byte) 10, (byte) 8, 3604992));
                // The only two keys of this stretch with first byte 3 and (18, 13); 0x390200, the
                // key between them, is put later with (1, 2, 5).
                entryMap.put(0x380200, new Modifier(Category5.BASIC, (byte) 3, (byte) 18, (byte) 13, 3670528));
                entryMap.put(0x3A0200, new Modifier(Category5.BASIC, (byte) 3, (byte) 18, (byte) 13, 3801600));
                entryMap.put(0x3B0200, new Modifier(Category5.BASIC, (byte) 2, (byte) 10, (byte) 8, 3867136));

                // Within the 0x03 middle byte, the key with high byte k carries the same first
                // byte and pair as Spec row k for k from 0 to 0xA: 0x300 has (0, 4, 11) like row
                // 0, and 0xA0300 has (0, 14, 6) like row 0xA. From 0xC0300 to 0x120300 the match
                // shifts by one row, 0xC0300's (1, 1, 8) equalling row 0xD.
                entryMap.put(0x300, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 11, 768));
                entryMap.put(0x10300, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 8, 66304));
                entryMap.put(0xA0300, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 6, 656128));
                entryMap.put(0xB0300, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 6, 721664));
                // 0xC0300 to 0x120300 repeat whole runs further down: (1, 1, 8) the 0x2000 run,
                // (1, 9, 9) 0x2100, (1, 18, 12) 0x2200, (2, 3, 4) 0x2300, (2, 16, 11) 0x2400, (3,
                // 5, 8) 0x1F00 and (3, 17, 5) 0x2500.
                entryMap.put(0xC0300, new Modifier(Category5.BASIC, (byte) 1, (byte) 1, (byte) 8, 787200));
                entryMap.put(0xD0300, new Modifier(Category5.BASIC, (byte) 1, (byte) 9, (byte) 9, 852736));
                entryMap.put(0xE0300, new Modifier(Category5.BASIC, (byte) 1, (byte) 18, (byte) 12, 918272));
                entryMap.put(0xF0300, new Modifier(Category5.BASIC, (byte) 2, (byte) 3, (byte) 4, 983808));
                entryMap.put(0x100300, new Modifier(Category5.BASIC, (byte) 2, (byte) 16, (byte) 11, 1049344));
                entryMap.put(0x110300, new Modifier(Category5.BASIC, (byte) 3, (byte) 5, (byte) 8, 1114880));
                entryMap.put(0x120300, new Modifier(Category5.BASIC, (byte) 3, (byte) 17, (byte) 5, 1180416));
                entryMap.put(0x20300, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 4, 131840));
                entryMap.put(0x30300, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 3, 197376));
                entryMap.put(0x40300, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 6, 262912));
                // 0x640300 stands far from its neighbours in key order: 100 * 65536 + 768 =
                // 6553600 + 768 = 6554368; it shares (0, 14, 9) with 0x50300 on the next line.
                entryMap.put(0x640300, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 6554368));
                entryMap.put(0x50300, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 328448));
                entryMap.put(0x60300, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 393984));
                entryMap.put(0x3F0300, new Modifier(Category5.BASIC, (byte) 3, (byte) 5, (byte) 9, 4129536));
                entryMap.put(0x70300, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 12, 459520));
                entryMap.put(0x80300, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 14, 525056));
                entryMap.put(0x90300, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 3, 590592));

                // The 0x1F run: seven keys, high bytes 0 to 6, all (3, 5, 8), matching Spec row
                // 0x12 (group 3, pair 5, 8); the last is 6 * 65536 + 7936 = 393216 + 7936 =
                // 401152.
                entryMap.put(0x1F00, new Modifier(Category5.BASIC, (byte) 3, (byte) 5, (byte) 8, 7936));
                entryMap.put(0x11F00, new Modifier(Category5.BASIC, (byte) 3, (byte) 5, (byte) 8, 73472));
                entryMap.put(0x21F00, new Modifier(Category5.BASIC, (byte) 3, (byte) 5, (byte) 8, 139008));
                entryMap.put(0x31F00, new Modifier(Category5.BASIC, (byte) 3, (byte) 5, (byte) 8, 204544));
                entryMap.put(0x41F00, new Modifier(Category5.BASIC, (byte) 3, (byte) 5, (byte) 8, 270080));
                entryMap.put(0x51F00, new Modifier(Category5.BASIC, (byte) 3, (byte) 5, (byte) 8, 335616));
                entryMap.put(0x61F00, new Modifier(Category5.BASIC, (byte) 3, (byte) 5, (byte) 8, 401152));

                // The 0x20 run: five keys with (1, 1, 8). Spec row 0xD has group 1 and pair (1,
                // 8), so its group value equals this run's first byte, as holds for every grouped
                // row of table 0.
                entryMap.put(0x2000, new Modifier(Category5.BASIC, (byte) 1, (byte) 1, (byte) 8, 8192));
                entryMap.put(0x12000, new Modifier(Category5.BASIC, (byte) 1, (byte) 1, (byte) 8, 73728));
                entryMap.put(0x22000, new Modifier(Category5.BASIC, (byte) 1, (byte) 1, (byte) 8, 139264));
                entryMap.put(0x32000, new Modifier(Category5.BASIC, (byte) 1, (byte) 1, (byte) 8, 204800));
                entryMap.put(0x42000, new Modifier(Category5.BASIC, (byte) 1, (byte) 1, (byte) 8, 270336));

                // The 0x21 run: five keys with (1, 9, 9), matching Spec row 0xE; 4 * 65536 + 8448
                // = 262144 + 8448 = 270592.
                entryMap.put(0x2100, new Modifier(Category5.BASIC, (byte) 1, (byte) 9, (byte) 9, 8448));
                entryMap.put(0x12100, new Modifier(Category5.BASIC, (byte) 1, (byte) 9, (byte) 9, 73984));
                entryMap.put(0x22100, new Modifier(Category5.BASIC, (byte) 1, (byte) 9, (byte) 9, 139520));
                entryMap.put(0x32100, new Modifier(Category5.BASIC, (byte) 1, (byte) 9, (byte) 9, 205056));
                entryMap.put(0x42100, new Modifier(Category5.BASIC, (byte) 1, (byte) 9, (byte) 9, 270592));

                // The 0x22 run: eight keys, high bytes 0 to 7, with (1, 18, 12), matching Spec row
                // 0xF; 7 * 65536 + 8704 = 458752 + 8704 = 467456.
                entryMap.put(0x2200, new Modifier(Category5.BASIC, (byte) 1, (byte) 18, (byte) 12, 8704));
                entryMap.put(0x12200, new Modifier(Category5.BASIC, (byte) 1, (byte) 18, (byte) 12, 74240));
                entryMap.put(0x22200, new Modifier(Category5.BASIC, (byte) 1, (byte) 18, (byte) 12, 139776));
                entryMap.put(0x32200, new Modifier(Category5.BASIC, (byte) 1, (byte) 18, (byte) 12, 205312));
                entryMap.put(0x42200, new Modifier(Category5.BASIC, (byte) 1, (byte) 18, (byte) 12, 270848));
                entryMap.put(0x52200, new Modifier(Category5.BASIC, (byte) 1, (byte) 18, (byte) 12, 336384));
                entryMap.put(0x62200, new Modifier(Category5.BASIC, (byte) 1, (byte) 18, (byte) 12, 401920));
                entryMap.put(0x72200, new Modifier(Category5.BASIC, (byte) 1, (byte) 18, (byte) 12, 467456));

                // The 0x23 run: eight keys with (2, 3, 4), matching Spec row 0x10 of group 2; 7 *
                // 65536 + 8960 = 458752 + 8960 = 467712.
                entryMap.put(0x2300, new Modifier(Category5.BASIC, (byte) 2, (byte) 3, (byte) 4, 8960));
                entryMap.put(0x12300, new Modifier(Category5.BASIC, (byte) 2, (byte) 3, (byte) 4, 74496));
                entryMap.put(0x22300, new Modifier(Category5.BASIC, (byte) 2, (byte) 3, (byte) 4, 140032));
                entryMap.put(0x32300, new Modifier(Category5.BASIC, (byte) 2, (byte) 3, (byte) 4, 205568));
                entryMap.put(0x42300, new Modifier(Category5.BASIC, (byte) 2, (byte) 3, (byte) 4, 271104));
                entryMap.put(0x52300, new Modifier(Category5.BASIC, (byte) 2, (byte) 3, (byte) 4, 336640));
                entryMap.put(0x62300, new Modifier(Category5.BASIC, (byte) 2, (byte) 3, (byte) 4, 402176));
                entryMap.put(0x72300, new Modifier(Category5.BASIC, (byte) 2, (byte) 3, (byte) 4, 467712));

                // The 0x24 run: five keys with (2, 16, 11), matching Spec row 0x11 of group 2.
                entryMap.put(0x2400, new Modifier(Category5.BASIC, (byte) 2, (byte) 16, (byte) 11, 9216));
                entryMap.put(0x12400, new Modifier(Category5.BASIC, (byte) 2, (byte) 16, (byte) 11, 74752));
                entryMap.put(0x22400, new Modifier(Category5.BASIC, (byte) 2, (byte) 16, (byte) 11, 140288));
                entryMap.put(0x32400, new Modifier(Category5.BASIC, (byte) 2, (byte) 16, (byte) 11, 205824));
                entryMap.put(0x42400, new Modifier(Category5.BASIC, (byte) 2, (byte) 16, (byte) 11, 271360));

                // The 0x25 run: five keys with (3, 17, 5), matching Spec row 0x13 of group 3; 4 *
                // 65536 + 9472 = 262144 + 9472 = 271616.
                entryMap.put(0x2500, new Modifier(Category5.BASIC, (byte) 3, (byte) 17, (byte) 5, 9472));
                entryMap.put(0x12500, new Modifier(Category5.BASIC, (byte) 3, (byte) 17, (byte) 5, 75008));
                entryMap.put(0x22500, new Modifier(Category5.BASIC, (byte) 3, (byte) 17, (byte) 5, 140544));
                entryMap.put(0x32500, new Modifier(Category5.BASIC, (byte) 3, (byte) 17, (byte) 5, 206080));
                entryMap.put(0x42500, new Modifier(Category5.BASIC, (byte) 3, (byte) 17, (byte) 5, 271616));

                // The 0x04 run: four keys with (0, 4, 11), Spec row 0's pair; rows 0 to 0xA of the
                // Spec list follow middle bytes 0x04 to 0x0E in order.
                entryMap.put(0x400, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 11, 1024));
                entryMap.put(0x10400, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 11, 66560));
                entryMap.put(0x20400, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 11, 132096));
                entryMap.put(0x30400, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 11, 197632));

                // The 0x05 run: six keys with (0, 4, 8), Spec row 1's pair; 5 * 65536 + 1280 =
                // 327680 + 1280 = 328960.
                entryMap.put(0x500, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 8, 1280));
                entryMap.put(0x10500, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 8, 66816));
                entryMap.put(0x20500, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 8, 132352));
                entryMap.put(0x30500, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 8, 197888));
                entryMap.put(0x40500, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 8, 263424));
                entryMap.put(0x50500, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 8, 328960));

                // The 0x06 run: eight keys with (0, 4, 4), Spec row 2's pair.
                entryMap.put(0x600, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 4, 1536));
                entryMap.put(0x10600, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 4, 67072));
                entryMap.put(0x20600, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 4, 132608));
                entryMap.put(0x30600, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 4, 198144));
                entryMap.put(0x40600, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 4, 263680));
                entryMap.put(0x50600, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 4, 329216));
                entryMap.put(0x60600, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 4, 394752));
                entryMap.put(0x70600, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 4, 460288));

                // The 0x07 run: ten keys, high bytes 0 to 9, with (0, 14, 3), Spec row 3's pair; 9
                // * 65536 + 1792 = 589824 + 1792 = 591616.
                entryMap.put(0x700, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 3, 1792));
                entryMap.put(0x10700, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 3, 67328));
                entryMap.put(0x20700, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 3, 132864));
                entryMap.put(0x30700, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 3, 198400));
                entryMap.put(0x40700, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 3, 263936));
                entryMap.put(0x50700, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 3, 329472));
                entryMap.put(0x60700, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 3, 395008));
                entryMap.put(0x70700, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 3, 460544));
                entryMap.put(0x80700, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 3, 526080));
                entryMap.put(0x90700, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 3, 591616));

                // The 0x08 run: six keys with (0, 18, 6), Spec row 4's pair.
                entryMap.put(0x800, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 6, 2048));
                entryMap.put(0x10800, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 6, 67584));
                entryMap.put(0x20800, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 6, 133120));
                entryMap.put(0x30800, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 6, 198656));
                entryMap.put(0x40800, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 6, 264192));
                entryMap.put(0x50800, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 6, 329728));

                // The 0x09 run: eight keys with (0, 14, 9), Spec row 5's pair; 7 * 65536 + 2304 =
                // 458752 + 2304 = 461056.
                entryMap.put(0x900, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 2304));
                entryMap.put(0x10900, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 67840));
                entryMap.put(0x20900, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 133376));
                entryMap.put(0x30900, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 198912));
                entryMap.put(0x40900, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 264448));
                entryMap.put(0x50900, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 329984));
                entryMap.put(0x60900, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 395520));
                entryMap.put(0x70900, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 461056));

                entryMap.put(0x0, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 0));
                // 0x10000 is 65536 exactly; the five keys of this run differ only in the high byte
                // and share (0, 11, 6) with the whole 0x0A run and with Spec row 6.
                entryMap.put(0x10000, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 65536));
                entryMap.put(0x20000, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 131072));
                entryMap.put(0x30000, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 196608));
                entryMap.put(0x40000, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 262144));

                // The 0x01 run resumes with keys 0xA0100 to 0x1D0100, all (0, 14, 9), interleaved
                // with lower keys such as 0x40100 and 0x50100 that carry the same triple, and with
                // 0x720100.
                entryMap.put(0xA0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 655616));
                entryMap.put(0xB0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 721152));
                entryMap.put(0x720100, new Modifier(Category5.BASIC, (byte) 2, (byte) 17, (byte) 11, 7471360));
                entryMap.put(0xC0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 786688));
                entryMap.put(0xD0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 852224));
                entryMap.put(0xE0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 917760));
                entryMap.put(0xF0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 983296));
                entryMap.put(0x100100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 1048832));
                entryMap.put(0x110100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 1114368));
                entryMap.put(0x120100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 1179904));
                entryMap.put(0x130100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 1245440));
                entryMap.put(0x140100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 1310976));
                entryMap.put(0x150100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 1376512));
                entryMap.put(0x160100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 1442048));
                entryMap.put(0x170100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 1507584));
                entryMap.put(0x180100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 1573120));
                entryMap.put(0x190100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 1638656));
                entryMap.put(0x1A0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 1704192));
                entryMap.put(0x1B0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 1769728));
                entryMap.put(0x1C0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 1835264));
                entryMap.put(0x1D0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 1900800));
                entryMap.put(0x1E0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 5, 1966336));
                // The two ints named here, 1966336 and 2097408, are those of 0x1E0100 (0, 14, 5)
                // and 0x200100 (0, 14, 7) on either side; 0x220100 below does the same for
                // 0x210100 and 0x230100.
                entryMap.put(0x1F0100, new Modifier(0x1F0100, 1966336, 2097408));
                entryMap.put(0x200100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 7, 2097408));
                entryMap.put(0x210100, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 6, 2162944));
                entryMap.put(0x220100, new Modifier(0x220100, 2162944, 2294016));
                entryMap.put(0x230100, new Modifier(Category5.BASIC, (byte) 0, (byte) 15, (byte) 6, 2294016));
                entryMap.put(0x40100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 262400));
                entryMap.put(0x2A0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 2752768));
                entryMap.put(0x2B0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 2818304));
                entryMap.put(0x2C0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 2883840));
                entryMap.put(0x2D0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 2949376));
                entryMap.put(0x2E0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 3014912));
                entryMap.put(0x2F0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 6, 3080448));
                entryMap.put(0x300100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 6, 3145984));
                entryMap.put(0x310100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 6, 3211520));
                entryMap.put(0x50100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 327936));
                entryMap.put(0x320100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 6, 3277056));
                entryMap.put(0x330100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 6, 3342592));
                entryMap.put(0x340100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 6, 3408128));
                entryMap.put(0x350100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 6, 3473664));
                entryMap.put(0x360100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 6, 3539200));
                entryMap.put(0x370100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 6, 3604736));
                entryMap.put(0x380100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 6, 3670272));
                entryMap.put(0x390100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 6, 3735808));
                entryMap.put(0x3A0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 6, 3801344));
                entryMap.put(0x60100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 393472));
                entryMap.put(0x70100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 459008));
                // 0x4B0100 to 0x500100 carry (0, 2, 3), the 0x0D run's triple; 0x500100 = 80 *
                // 65536 + 256 = 5242880 + 256 = 5243136.
                entryMap.put(0x4B0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 3, 4915456));
                entryMap.put(0x4C0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 3, 4980992));
                entryMap.put(0x4D0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 3, 5046528));
                entryMap.put(0x4E0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 3, 5112064));
                entryMap.put(0x4F0100, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 3, 5177600));
                entryMap.put(0x80100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 524544));
                entryMap.put(0x500100, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 3, 5243136));
                entryMap.put(0x90100, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 9, 590080));

                // The last run of the block uses first byte 3 almost throughout: most keys carry
                // (3, 5, 6), while 0x1B0200 to 0x210200 step the second byte down 9, 8, 7, 5, 4,
                // 3, 3 with last byte 12, and 0x230200 carries (3, 6, 9).
                entryMap.put(0x10200, new Modifier(Category5.BASIC, (byte) 3, (byte) 5, (byte) 6, 66048));
                entryMap.put(0xA0200, new Modifier(Category5.BASIC, (byte) 3, (byte) 5, (byte) 6, 655872));
                entryMap.put(0xB0200, new Modifier(Category5.BASIC, (byte) 3, (byte) 5, (byte) 6, 721408));
                entryMap.put(0x20200, new Modifier(Category5.BASIC, (byte) 3, (byte) 5, (byte) 6, 131584));
                entryMap.put(0x1B0200, new Modifier(Category5.BASIC, (byte) 3, (byte) 9, (byte) 12, 1769984));
                entryMap.put(0x1C0200, new Modifier(Category5.BASIC, (byte) 3, (byte) 8, (byte) 12, 1835520));
                entryMap.put(0x1D0200, new Modifier(Category5.BASIC, (byte) 3, (byte) 7, (byte) 12, 1901056));
                entryMap.put(0x30200, new Modifier(Category5.BASIC, (byte) 3, (byte) 5, (byte) 6, 197120));
                entryMap.put(0x1E0200, new Modifier(Category5.BASIC, (byte) 3, (byte) 5, (byte) 12, 1966592));
                entryMap.put(0x1F0200, new Modifier(Category5.BASIC, (byte) 3, (byte) 4, (byte) 12, 2032128));
                entryMap.put(0x200200, new Modifier(Category5.BASIC, (byte) 3, (byte) 3, (byte) 12, 2097664));
                entryMap.put(0x210200, new Modifier(Category5.BASIC, (byte) 3, (byte) 3, (byte) 12, 2163200));
                // Three-int entry inside the first-byte-3 run: 2163200 is 0x210200 (33 * 65536 +
                // 512) and 2294272 is 0x230200 (35 * 65536 + 512), the keys directly below and
                // above it.
                entryMap.put(0x220200, new Modifier(0x220200, 2163200, 2294272));
                entryMap.put(0x230200, new Modifier(Category5.BASIC, (byte) 3, (byte) 6, (byte) 9, 2294272));
                entryMap.put(0x40200, new Modifier(Category5.BASIC, (byte) 3, (byte) 5, (byte) 6, 262656));
                entryMap.put(0x50200, new Modifier(Category5.BASIC, (byte) 3, (byte) 5, (byte) 6, 328192));
                // The only 0x02 key with first byte 1; 0x390200 = 57 * 65536 + 512 = 3735552 + 512
                // = 3736064.
                entryMap.put(0x390200, new Modifier(Category5.BASIC, (byte) 1, (byte) 2, (byte) 5, 3736064));
                entryMap.put(0x60200, new Modifier(Category5.BASIC, (byte) 3, (byte) 5, (byte) 6, 393728));
                entryMap.put(0x70200, new Modifier(Category5.BASIC, (byte) 3, (byte) 5, (byte) 6, 459264));
                entryMap.put(0x80200, new Modifier(Category5.BASIC, (byte) 3, (byte) 5, (byte) 6, 524800));
                entryMap.put(0x90200, new Modifier(Category5.BASIC, (byte) 3, (byte) 5, (byte) 6, 590336));
                // 0x6300, 0x16300 and 0x96300 are the only table 0 keys with middle byte 0x63 and
                // share (3, 5, 6); 0x96300 = 9 * 65536 + 25344 = 589824 + 25344 = 615168.
                entryMap.put(0x6300, new Modifier(Category5.BASIC, (byte) 3, (byte) 5, (byte) 6, 25344));
                entryMap.put(0x16300, new Modifier(Category5.BASIC, (byte) 3, (byte) 5, (byte) 6, 90880));
                entryMap.put(0x96300, new Modifier(Category5.BASIC, (byte) 3, (byte) 5, (byte) 6, 615168));

                // The rows go into a fresh ArrayList that only this block references; once it is
                // wrapped and stored, no code keeps the mutable list, so the published view cannot
                // change underneath its readers.
                var list = new ArrayList<Spec>();
                // The first argument equals the table number, 0 throughout this list, and the
                // index byte counts from 0x0 to 0x13, giving twenty rows in index order. Row 0's
                // group 0 and pair (4, 11) repeat the first byte and pair of the 0x04 run, and its
                // last short is 2192, the start of a sequence rising by one per row to 2202.
                list.add(new Spec((byte) 0x0, 0, (byte) 0x0, (short) 0x4, (short) 0xB, (short) 2192));
                list.add(new Spec((byte) 0x0, 0, (byte) 0x1, (short) 0x4, (short) 0x8, (short) 2193));
                list.add(new Spec((byte) 0x0, 0, (byte) 0x2, (short) 0x4, (short) 0x4, (short) 2194));
                list.add(new Spec((byte) 0x0, 0, (byte) 0x3, (short) 0xE, (short) 0x3, (short) 2195));
                list.add(new Spec((byte) 0x0, 0, (byte) 0x4, (short) 0x12, (short) 0x6, (short) 2196));
                list.add(new Spec((byte) 0x0, 0, (byte) 0x5, (short) 0xE, (short) 0x9, (short) 2197));
                list.add(new Spec((byte) 0x0, 0, (byte) 0x6, (short) 0xB, (short) 0x6, (short) 2198));
                list.add(new Spec((byte) 0x0, 0, (byte) 0x7, (short) 0xC, (short) 0xC, (short) 2199));
                list.add(new Spec((byte) 0x0, 0, (byte) 0x8, (short) 0x4, (short) 0xE, (short) 2200));
                list.add(new Spec((byte) 0x0, 0, (byte) 0x9, (short) 0x2, (short) 0x3, (short) 2201));
                list.add(new Spec((byte) 0x0, 0, (byte) 0xA, (short) 0xE, (short) 0x6, (short) 2202));
                // Row 0xB's pair (8, 3) matches the 0x10 run and row 0xC's (18, 3) the 0x15 run,
                // leaving the middle-byte order of rows 0 to 0xA; the last short also leaves its
                // sequence, jumping to 2210 here and 2228 on the next row.
                list.add(new Spec((byte) 0x0, 0, (byte) 0xB, (short) 0x8, (short) 0x3, (short) 2210));
                list.add(new Spec((byte) 0x0, 0, (byte) 0xC, (short) 0x12, (short) 0x3, (short) 2228));
                // The group changes from 0 to 1 here and never decreases afterwards: rows 0xD to
                // 0xF are group 1, 0x10 and 0x11 group 2, 0x12 and 0x13 group 3. Each row's group
                // equals the first byte of the run it matches, e.g. row 0xD (1, 1, 8) and the
                // 0x2000 run, row 0x12 (3, 5, 8) and the 0x1F00 run.
                list.add(new Spec((byte) 0x0, 1, (byte) 0xD, (short) 0x1, (short) 0x8, (short) 2203));
                list.add(new Spec((byte) 0x0, 1, (byte) 0xE, (short) 0x9, (short) 0x9, (short) 2204));
                list.add(new Spec((byte) 0x0, 1, (byte) 0xF, (short) 0x12, (short) 0xC, (short) 2205));
                list.add(new Spec((byte) 0x0, 2, (byte) 0x10, (short) 0x3, (short) 0x4, (short) 2206));
                list.add(new Spec((byte) 0x0, 2, (byte) 0x11, (short) 0x10, (short) 0xB, (short) 2207));
                list.add(new Spec((byte) 0x0, 3, (byte) 0x12, (short) 0x5, (short) 0x8, (short) 2208));
                list.add(new Spec((byte) 0x0, 3, (byte) 0x13, (short) 0x11, (short) 0x5, (short) 2209));

                // Stored under byte key 0, which getList(0) reads back. Only the unmodifiable
                // wrapper is published, so a caller that tries to add, remove or set rows gets
                // UnsupportedOperationException.
                listMap.put((byte) 0x0, Collections.unmodifiableList(list));
            }
            // Table 3 keys end in the byte 03: 0x803 = 8 * 256 + 3 = 2051, matching its int. Every
            // entry here has first byte 0 and every one but the two int-array entries is BASIC;
            // the block stores no Spec list, so getList(3) has nothing to return.
            case 3 -> {
                entryMap.put(0x803, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 23, 2051));
                entryMap.put(0xB03, new Modifier(Category5.BASIC, (byte) 0, (byte) 5, (byte) 23, 2819));
                entryMap.put(0x1C03, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 24, 7171));
                entryMap.put(0x1D03, new Modifier(Category5.BASIC, (byte) 0, (byte) 5, (byte) 24, 7427));
                entryMap.put(0x2603, new Modifier(Category5.BASIC, (byte) 0, (byte) 1, (byte) 22, 9731));
                entryMap.put(0x3B03, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 23, 15107));
                entryMap.put(0x4703, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 16, 18179));
                entryMap.put(0x4803, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 16, 18435));
                entryMap.put(0x7403, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 22, 29699));
                entryMap.put(0x7503, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 21, 29955));
                entryMap.put(0x7703, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 22, 30467));
                // The byte pairs here run higher than in table 0, reaching 27 in the second
                // position (0xA403) and 28 in the third (0xFB03), still well inside the byte range
                // the casts allow.
                entryMap.put(0x8803, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 19, 34819));
                entryMap.put(0x8903, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 18, 35075));
                entryMap.put(0x9D03, new Modifier(Category5.BASIC, (byte) 0, (byte) 26, (byte) 23, 40195));
                entryMap.put(0xA403, new Modifier(Category5.BASIC, (byte) 0, (byte) 27, (byte) 24, 41987));
                entryMap.put(0xC003, new Modifier(Category5.BASIC, (byte) 0, (byte) 20, (byte) 12, 49155));
                entryMap.put(0xC503, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 24, 50435));
                entryMap.put(0xDC03, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 19, 56323));
                entryMap.put(0xE103, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 20, 57603));
                entryMap.put(0xF403, new Modifier(Category5.BASIC, (byte) 0, (byte) 26, (byte) 18, 62467));
                entryMap.put(0xFB03, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 28, 64259));
                entryMap.put(0xFD03, new Modifier(Category5.BASIC, (byte) 0, (byte) 15, (byte) 21, 64771));

                // The int-array form passes no category or bytes; it lists this key's own int
                // first, 0xFE03 = 254 * 256 + 3 = 65027, followed by 88323, the int of 0x15903
                // registered on the next line.
                entryMap.put(0xFE03, new Modifier(new int[]{65027, 88323}));
                entryMap.put(0x15903, new Modifier(Category5.BASIC, (byte) 0, (byte) 5, (byte) 22, 88323));

                entryMap.put(0x10003, new Modifier(Category5.BASIC, (byte) 0, (byte) 5, (byte) 20, 65539));

                // The same form with three ints: 66051 is this key (258 * 256 + 3), and 88067 and
                // 11523 are the ints of 0x15803 and 0x2D03, put just below; 0x10303 on the next
                // line lists the same two after its own 66307.
                entryMap.put(0x10203, new Modifier(new int[]{66051, 88067, 11523}));
                entryMap.put(0x10303, new Modifier(new int[]{66307, 88067, 11523}));
                entryMap.put(0x15803, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 23, 88067));
                entryMap.put(0x2D03, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 23, 11523));

                // 0x10B03 carries (0, 23, 21) and 0x10C03 (0, 24, 21); 0x10D03 to 0x11103 are
                // added later with the same (24, 21), so 0x10C03 to 0x11103 end up six consecutive
                // keys with equal bytes.
                entryMap.put(0x10B03, new Modifier(Category5.BASIC, (byte) 0, (byte) 23, (byte) 21, 68355));

                entryMap.put(0x10C03, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 68611));

                entryMap.put(0x11603, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 71171));

                entryMap.put(0x11C03, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 19, 72707));

                entryMap.put(0x11E03, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 20, 73219));

                entryMap.put(0x11F03, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 24, 73475));

                entryMap.put(0x12703, new Modifier(Category5.BASIC, (byte) 0, (byte) 6, (byte) 16, 75523));

                entryMap.put(0x13103, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 18, 78083));

                // Three consecutive keys whose ints step by 256 (79619, 79875, 80131), since in
                // this table the second-lowest key byte carries that weight.
                entryMap.put(0x13703, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 25, 79619));
                entryMap.put(0x13803, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 25, 79875));
                entryMap.put(0x13903, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 25, 80131));

                entryMap.put(0x13A03, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 23, 80387));
                entryMap.put(0x13B03, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 23, 80643));

                entryMap.put(0x13C03, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 24, 80899));

                entryMap.put(0x13D03, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 6, 81155));
                // 0x13D03 and 0x13F03 carry (0, 9, 6); 0x13E03 is put later with the same bytes,
                // so the three keys form a run once the block finishes.
                entryMap.put(0x13F03, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 6, 81667));

                entryMap.put(0x14603, new Modifier(Category5.BASIC, (byte) 0, (byte) 20, (byte) 12, 83459));

                entryMap.put(0x15103, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 24, 86275));
                entryMap.put(0x15203, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 24, 86531));

                entryMap.put(0x17003, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 24, 94211));

                entryMap.put(0x17703, new Modifier(Category5.BASIC, (byte) 0, (byte) 20, (byte) 26, 96003));

                entryMap.put(0x1AE03, new Modifier(Category5.BASIC, (byte) 0, (byte) 5, (byte) 20, 110083));

                entryMap.put(0x1B503, new Modifier(Category5.BASIC, (byte) 0, (byte) 17, (byte) 20, 111875));

                entryMap.put(0x1C603, new Modifier(Category5.BASIC, (byte) 0, (byte) 20, (byte) 10, 116227));

                entryMap.put(0x1D003, new Modifier(Category5.BASIC, (byte) 0, (byte) 25, (byte) 14, 118787));

                entryMap.put(0x1EC03, new Modifier(Category5.BASIC, (byte) 0, (byte) 17, (byte) 18, 125955));

                entryMap.put(0x1F803, new Modifier(Category5.BASIC, (byte) 0, (byte) 19, (byte) 25, 129027));

                entryMap.put(0x1FE03, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 19, 130563));

                entryMap.put(0x20103, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 20, 131331));

                // 0x23203 to 0x23503 share (0, 20, 12); the same triple marks 0xC003, 0x14603 and
                // 0x23103, so equal bytes link keys far apart in value.
                entryMap.put(0x23203, new Modifier(Category5.BASIC, (byte) 0, (byte) 20, (byte) 12, 143875));
                entryMap.put(0x23303, new Modifier(Category5.BASIC, (byte) 0, (byte) 20, (byte) 12, 144131));
                entryMap.put(0x23403, new Modifier(Category5.BASIC, (byte) 0, (byte) 20, (byte) 12, 144387));
                entryMap.put(0x23503, new Modifier(Category5.BASIC, (byte) 0, (byte) 20, (byte) 12, 144643));

                entryMap.put(0x23B03, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 16, 146179));

                entryMap.put(0x24C03, new Modifier(Category5.BASIC, (byte) 0, (byte) 3, (byte) 15, 150531));

                entryMap.put(0x25003, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 10, 151555));

                // From here the block revisits ranges begun above, adding neighbours that repeat
                // an earlier triple: 0xA03 has (0, 4, 23) like 0x803, and 0x7603 has (0, 14, 21)
                // like 0x7503.
                entryMap.put(0xA03, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 23, 2563));
                entryMap.put(0x7603, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 21, 30211));

                entryMap.put(0xC03, new Modifier(Category5.BASIC, (byte) 0, (byte) 5, (byte) 23, 3075));
                entryMap.put(0xD03, new Modifier(Category5.BASIC, (byte) 0, (byte) 5, (byte) 23, 3331));

                // 0x8A03 and 0x8B03 join 0x8903 with (0, 21, 18); with 0x8C03 to 0x8E03 put singly
                // below, 0x8903 to 0x8E03 become six consecutive keys with that triple.
                entryMap.put(0x8A03, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 18, 35331));
                entryMap.put(0x8B03, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 18, 35587));

                // 0xC03, 0xD03, 0xE03 and 0xF03 to 0x1203 all carry (0, 5, 23) like 0xB03, so
                // 0xB03 to 0x1203 end up eight consecutive keys with one triple.
                entryMap.put(0xE03, new Modifier(Category5.BASIC, (byte) 0, (byte) 5, (byte) 23, 3587));

                entryMap.put(0x8C03, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 18, 35843));

                entryMap.put(0x8D03, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 18, 36099));

                entryMap.put(0x8E03, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 18, 36355));

                entryMap.put(0xF03, new Modifier(Category5.BASIC, (byte) 0, (byte) 5, (byte) 23, 3843));
                entryMap.put(0x1003, new Modifier(Category5.BASIC, (byte) 0, (byte) 5, (byte) 23, 4099));
                entryMap.put(0x1103, new Modifier(Category5.BASIC, (byte) 0, (byte) 5, (byte) 23, 4355));
                entryMap.put(0x1203, new Modifier(Category5.BASIC, (byte) 0, (byte) 5, (byte) 23, 4611));

                // 0xC603 and 0xC703 extend 0xC503 to three keys with (0, 9, 24); 0xC703 = 199 *
                // 256 + 3 = 50947.
                entryMap.put(0xC603, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 24, 50691));
                entryMap.put(0xC703, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 24, 50947));

                entryMap.put(0xDD03, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 19, 56579));

                // 0xE203 to 0xF203 are seventeen consecutive keys with (0, 18, 20), the same as
                // 0xE103 above; the last is 242 * 256 + 3 = 61952 + 3 = 61955.
                entryMap.put(0xE203, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 20, 57859));
                entryMap.put(0xE303, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 20, 58115));
                entryMap.put(0xE403, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 20, 58371));
                entryMap.put(0xE503, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 20, 58627));
                entryMap.put(0xE603, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 20, 58883));
                entryMap.put(0xE703, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 20, 59139));
                entryMap.put(0xE803, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 20, 59395));
                entryMap.put(0xE903, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 20, 59651));
                entryMap.put(0xEA03, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 20, 59907));
                entryMap.put(0xEB03, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 20, 60163));
                entryMap.put(0xEC03, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 20, 60419));
                entryMap.put(0xED03, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 20, 60675));
                entryMap.put(0xEE03, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 20, 60931));
                entryMap.put(0xEF03, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 20, 61187));
                entryMap.put(0xF003, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 20, 61443));
                entryMap.put(0xF103, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 20, 61699));
                entryMap.put(0xF203, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 20, 61955));

                // 0xF503 to 0xF903 extend 0xF403 to six consecutive keys with (0, 26, 18).
                entryMap.put(0xF503, new Modifier(Category5.BASIC, (byte) 0, (byte) 26, (byte) 18, 62723));
                entryMap.put(0xF603, new Modifier(Category5.BASIC, (byte) 0, (byte) 26, (byte) 18, 62979));
                entryMap.put(0xF703, new Modifier(Category5.BASIC, (byte) 0, (byte) 26, (byte) 18, 63235));
                entryMap.put(0xF803, new Modifier(Category5.BASIC, (byte) 0, (byte) 26, (byte) 18, 63491));
                entryMap.put(0xF903, new Modifier(Category5.BASIC, (byte) 0, (byte) 26, (byte) 18, 63747));

                entryMap.put(0x10103, new Modifier(Category5.BASIC, (byte) 0, (byte) 5, (byte) 20, 65795));
                entryMap.put(0x10D03, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 68867));
                entryMap.put(0x10E03, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 69123));
                entryMap.put(0x10F03, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 69379));
                entryMap.put(0x11003, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 69635));
                entryMap.put(0x11103, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 69891));

                // 0x11703 to 0x11B03 extend 0x11603 to six keys with (0, 11, 6).
                entryMap.put(0x11703, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 71427));
                entryMap.put(0x11803, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 71683));
                entryMap.put(0x11903, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 71939));
                entryMap.put(0x11A03, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 72195));
                entryMap.put(0x11B03, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 6, 72451));

                entryMap.put(0x11D03, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 19, 72963));

                // 0x12803 to 0x12F03 extend 0x12703 to nine consecutive keys with (0, 6, 16);
                // 0x12F03 = 303 * 256 + 3 = 77568 + 3 = 77571.
                entryMap.put(0x12803, new Modifier(Category5.BASIC, (byte) 0, (byte) 6, (byte) 16, 75779));
                entryMap.put(0x12903, new Modifier(Category5.BASIC, (byte) 0, (byte) 6, (byte) 16, 76035));
                entryMap.put(0x12A03, new Modifier(Category5.BASIC, (byte) 0, (byte) 6, (byte) 16, 76291));
                entryMap.put(0x12B03, new Modifier(Category5.BASIC, (byte) 0, (byte) 6, (byte) 16, 76547));
                entryMap.put(0x12C03, new Modifier(Category5.BASIC, (byte) 0, (byte) 6, (byte) 16, 76803));
                entryMap.put(0x12D03, new Modifier(Category5.BASIC, (byte) 0, (byte) 6, (byte) 16, 77059));
                entryMap.put(0x12E03, new Modifier(Category5.BASIC, (byte) 0, (byte) 6, (byte) 16, 77315));
                entryMap.put(0x12F03, new Modifier(Category5.BASIC, (byte) 0, (byte) 6, (byte) 16, 77571));

                // 0x13203 to 0x13603 extend 0x13103 to six keys with (0, 22, 18).
                entryMap.put(0x13203, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 18, 78339));
                entryMap.put(0x13303, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 18, 78595));
                entryMap.put(0x13403, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 18, 78851));
                entryMap.put(0x13503, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 18, 79107));
                entryMap.put(0x13603, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 18, 79363));

                entryMap.put(0x13E03, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 6, 81411));
                // With 0x14603 from above, 0x14603 to 0x14B03 become six consecutive keys with (0,
                // 20, 12); 0x14203 and 0x14303 carry it too.
                entryMap.put(0x14203, new Modifier(Category5.BASIC, (byte) 0, (byte) 20, (byte) 12, 82435));
                entryMap.put(0x14303, new Modifier(Category5.BASIC, (byte) 0, (byte) 20, (byte) 12, 82691));
                entryMap.put(0x14703, new Modifier(Category5.BASIC, (byte) 0, (byte) 20, (byte) 12, 83715));
                entryMap.put(0x14803, new Modifier(Category5.BASIC, (byte) 0, (byte) 20, (byte) 12, 83971));
                entryMap.put(0x14903, new Modifier(Category5.BASIC, (byte) 0, (byte) 20, (byte) 12, 84227));
                entryMap.put(0x14A03, new Modifier(Category5.BASIC, (byte) 0, (byte) 20, (byte) 12, 84483));
                entryMap.put(0x14B03, new Modifier(Category5.BASIC, (byte) 0, (byte) 20, (byte) 12, 84739));

                entryMap.put(0x15303, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 24, 86787));

                entryMap.put(0x17103, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 24, 94467));
                entryMap.put(0x17203, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 24, 94723));

                // 0x17803 to 0x17B03 share (0, 22, 24), unlike 0x17703 (0, 20, 26) just below them
                // in key order.
                entryMap.put(0x17803, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 24, 96259));
                entryMap.put(0x17903, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 24, 96515));
                entryMap.put(0x17A03, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 24, 96771));
                entryMap.put(0x17B03, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 24, 97027));

                // 0x2703 and, two puts later, 0x2803 extend 0x2603 to three keys with (0, 1, 22).
                entryMap.put(0x2703, new Modifier(Category5.BASIC, (byte) 0, (byte) 1, (byte) 22, 9987));

                entryMap.put(0x18903, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 28, 100611));

                entryMap.put(0x2803, new Modifier(Category5.BASIC, (byte) 0, (byte) 1, (byte) 22, 10243));

                entryMap.put(0x1ED03, new Modifier(Category5.BASIC, (byte) 0, (byte) 20, (byte) 12, 126211));

                entryMap.put(0x1EE03, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 18, 126467));

                entryMap.put(0x1F103, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 18, 127235));

                // 0x1F903 to 0x1FD03 extend 0x1F803 to six consecutive keys with (0, 19, 25).
                entryMap.put(0x1F903, new Modifier(Category5.BASIC, (byte) 0, (byte) 19, (byte) 25, 129283));
                entryMap.put(0x1FA03, new Modifier(Category5.BASIC, (byte) 0, (byte) 19, (byte) 25, 129539));
                entryMap.put(0x1FB03, new Modifier(Category5.BASIC, (byte) 0, (byte) 19, (byte) 25, 129795));
                entryMap.put(0x1FC03, new Modifier(Category5.BASIC, (byte) 0, (byte) 19, (byte) 25, 130051));
                entryMap.put(0x1FD03, new Modifier(Category5.BASIC, (byte) 0, (byte) 19, (byte) 25, 130307));

                entryMap.put(0x1FF03, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 19, 130819));

                entryMap.put(0x20003, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 20, 131075));

                entryMap.put(0x20303, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 20, 131843));

                entryMap.put(0x20403, new Modifier(Category5.BASIC, (byte) 0, (byte) 27, (byte) 24, 132099));

                // 0x20603 to 0x22D03 are forty consecutive keys, all (0, 24, 21); each step adds
                // 256 to the int, from 518 * 256 + 3 = 132611 up to 557 * 256 + 3 = 142592 + 3 =
                // 142595.
                entryMap.put(0x20603, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 132611));
                entryMap.put(0x20703, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 132867));
                entryMap.put(0x20803, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 133123));
                entryMap.put(0x20903, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 133379));
                entryMap.put(0x20A03, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 133635));
                entryMap.put(0x20B03, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 133891));
                entryMap.put(0x20C03, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 134147));
                entryMap.put(0x20D03, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 134403));
                entryMap.put(0x20E03, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 134659));
                entryMap.put(0x20F03, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 134915));
                entryMap.put(0x21003, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 135171));
                entryMap.put(0x21103, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 135427));
                entryMap.put(0x21203, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 135683));
                entryMap.put(0x21303, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 135939));
                entryMap.put(0x21403, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 136195));
                entryMap.put(0x21503, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 136451));
                entryMap.put(0x21603, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 136707));
                entryMap.put(0x21703, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 136963));
                entryMap.put(0x21803, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 137219));
                entryMap.put(0x21903, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 137475));
                entryMap.put(0x21A03, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 137731));
                entryMap.put(0x21B03, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 137987));
                entryMap.put(0x21C03, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 138243));
                entryMap.put(0x21D03, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 138499));
                entryMap.put(0x21E03, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 138755));
                entryMap.put(0x21F03, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 139011));
                entryMap.put(0x22003, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 139267));
                entryMap.put(0x22103, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 139523));
                entryMap.put(0x22203, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 139779));
                entryMap.put(0x22303, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 140035));
                entryMap.put(0x22403, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 140291));
                entryMap.put(0x22503, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 140547));
                entryMap.put(0x22603, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 140803));
                entryMap.put(0x22703, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 141059));
                entryMap.put(0x22803, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 141315));
                entryMap.put(0x22903, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 141571));
                entryMap.put(0x22A03, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 141827));
                entryMap.put(0x22B03, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 142083));
                entryMap.put(0x22C03, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 142339));
                entryMap.put(0x22D03, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 21, 142595));

                // 0x22E03, the key right after that run, carries (0, 14, 21) instead.
                entryMap.put(0x22E03, new Modifier(Category5.BASIC, (byte) 0, (byte) 14, (byte) 21, 142851));

                entryMap.put(0x23103, new Modifier(Category5.BASIC, (byte) 0, (byte) 20, (byte) 12, 143619));

                entryMap.put(0x23603, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 18, 144899));

                // 0x23703 and 0x23803 carry (0, 4, 24), the triple of 0x1C03.
                entryMap.put(0x23703, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 24, 145155));
                entryMap.put(0x23803, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 24, 145411));

                entryMap.put(0x23903, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 18, 145667));

                entryMap.put(0x23C03, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 16, 146435));

                entryMap.put(0x24803, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 19, 149507));
                entryMap.put(0x24903, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 19, 149763));

                // 0x4903 to 0x4B03 extend the 0x4703 and 0x4803 pair to five consecutive keys with
                // (0, 9, 16).
                entryMap.put(0x4903, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 16, 18691));
                entryMap.put(0x4A03, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 16, 18947));
                entryMap.put(0x4B03, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 16, 19203));

                // 0x903 carries (0, 4, 23) like 0x803 and 0xA03, so 0x803 to 0xA03 end up adjacent
                // keys with equal bytes although they were put far apart.
                entryMap.put(0x903, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 23, 2307));
            }
            // Table 1 keys end in the byte 01: 0x364A01 = 54 * 65536 + 0x4A01 = 3538944 + 18945 =
            // 3557889, matching its int. Every entry has first byte 0; besides BASIC and TIERED
            // entries the block holds the file's one SPECIAL entry, and like table 0 it ends by
            // storing a Spec list.
            case 1 -> {
                // 0x364A01 to 0x424A01 are thirteen consecutive keys under middle bytes 0x4A01,
                // all (0, 7, 14); each step adds 65536 to the int.
                entryMap.put(0x364A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 14, 3557889));
                entryMap.put(0x374A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 14, 3623425));
                entryMap.put(0x384A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 14, 3688961));
                entryMap.put(0x394A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 14, 3754497));
                entryMap.put(0x3A4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 14, 3820033));
                entryMap.put(0x3B4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 14, 3885569));

                entryMap.put(0x3C4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 14, 3951105));
                entryMap.put(0x3D4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 14, 4016641));
                entryMap.put(0x3E4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 14, 4082177));

                entryMap.put(0x3F4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 14, 4147713));
                entryMap.put(0x404A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 14, 4213249));
                entryMap.put(0x414A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 14, 4278785));
                entryMap.put(0x424A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 14, 4344321));

                entryMap.put(0x6A4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 6, (byte) 8, 6965761));
                entryMap.put(0x444A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 13, (byte) 2, 4475393));
                entryMap.put(0x174A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 19, (byte) 3, 1526273));
                entryMap.put(0x184A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 19, (byte) 3, 1591809));
                entryMap.put(0x194A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 19, (byte) 3, 1657345));

                entryMap.put(0x4A4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 19, (byte) 3, 4868609));
                entryMap.put(0x4B4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 19, (byte) 3, 4934145));
                entryMap.put(0x4C4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 19, (byte) 3, 4999681));

                entryMap.put(0x644A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 6572545));
                entryMap.put(0x634A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 6507009));

                // Under 0x4C01, high bytes 0x0E to 0x37 and 0x04 to 0x08 all carry (0, 22, 12),
                // forty-seven keys in all, the same triple as 0x634A01 and 0x644A01 just above.
                entryMap.put(0xE4C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 936961));
                entryMap.put(0xF4C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 1002497));
                entryMap.put(0x104C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 1068033));
                entryMap.put(0x114C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 1133569));
                entryMap.put(0x124C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 1199105));
                entryMap.put(0x134C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 1264641));
                entryMap.put(0x144C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 1330177));
                entryMap.put(0x154C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 1395713));
                entryMap.put(0x164C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 1461249));
                entryMap.put(0x174C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 1526785));
                entryMap.put(0x184C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 1592321));
                entryMap.put(0x194C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 1657857));
                entryMap.put(0x1A4C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 1723393));
                entryMap.put(0x1B4C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 1788929));
                entryMap.put(0x1C4C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 1854465));
                entryMap.put(0x1D4C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 1920001));
                entryMap.put(0x1E4C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 1985537));
                entryMap.put(0x1F4C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 2051073));
                entryMap.put(0x204C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 2116609));
                entryMap.put(0x214C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 2182145));
                entryMap.put(0x224C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 2247681));
                entryMap.put(0x234C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 2313217));
                entryMap.put(0x244C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 2378753));
                entryMap.put(0x254C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 2444289));
                entryMap.put(0x264C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 2509825));
                entryMap.put(0x274C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 2575361));

                entryMap.put(0x44C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 281601));
                entryMap.put(0x284C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 2640897));
                entryMap.put(0x294C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 2706433));

                entryMap.put(0x2A4C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 2771969));
                entryMap.put(0x2B4C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 2837505));
                entryMap.put(0x2C4C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 2903041));
                entryMap.put(0x2D4C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 2968577));
                entryMap.put(0x2E4C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 3034113));
                entryMap.put(0x2F4C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 3099649));
                entryMap.put(0x304C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 3165185));
                entryMap.put(0x314C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 3230721));
                entryMap.put(0x54C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 347137));
                entryMap.put(0x324C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 3296257));
                entryMap.put(0x334C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 3361793));
                entryMap.put(0x344C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 3427329));
                entryMap.put(0x354C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 3492865));
                entryMap.put(0x364C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 3558401));
                entryMap.put(0x374C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 3623937));

                entryMap.put(0x64C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 412673));
                entryMap.put(0x74C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 478209));
                entryMap.put(0x84C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 22, (byte) 12, 543745));

                // 0x254A01 to 0x2A4A01 share (0, 21, 7); 0x54A01, put near the end, carries the
                // same triple.
                entryMap.put(0x254A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 7, 2443777));
                entryMap.put(0x264A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 7, 2509313));
                entryMap.put(0x274A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 7, 2574849));
                entryMap.put(0x284A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 7, 2640385));
                entryMap.put(0x294A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 7, 2705921));
                entryMap.put(0x2A4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 7, 2771457));

                entryMap.put(0x64A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 5, 412161));

                entryMap.put(0x624A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 0, 6441473));

                entryMap.put(0xB3201, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 14, 733697));

                // In this table a key ending in 3201 is often followed by a run under another
                // middle byte that repeats its triple, as here: 0xB3201 (0, 2, 14) and then 0x3501
                // to 0x53501 with the same bytes.
                entryMap.put(0x3501, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 14, 13569));
                entryMap.put(0x13501, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 14, 79105));
                entryMap.put(0x23501, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 14, 144641));
                entryMap.put(0x33501, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 14, 210177));
                entryMap.put(0x43501, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 14, 275713));
                entryMap.put(0x53501, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 14, 341249));
                // 0x83201 is TIERED with tier SECOND and extra byte 40, while the 0x4201 run after
                // it repeats its (0, 27, 8) as plain BASIC entries; the category is set per key,
                // not per run.
                entryMap.put(0x83201, new Modifier(Category5.TIERED, (byte) 0, (byte) 27, (byte) 8, 537089, Tier4.SECOND, (byte) 40));
                entryMap.put(0x4201, new Modifier(Category5.BASIC, (byte) 0, (byte) 27, (byte) 8, 16897));
                entryMap.put(0x14201, new Modifier(Category5.BASIC, (byte) 0, (byte) 27, (byte) 8, 82433));
                entryMap.put(0xA4201, new Modifier(Category5.BASIC, (byte) 0, (byte) 27, (byte) 8, 672257));
                entryMap.put(0xB4201, new Modifier(Category5.BASIC, (byte) 0, (byte) 27, (byte) 8, 737793));
                entryMap.put(0xC4201, new Modifier(Category5.BASIC, (byte) 0, (byte) 27, (byte) 8, 803329));
                entryMap.put(0xD4201, new Modifier(Category5.BASIC, (byte) 0, (byte) 27, (byte) 8, 868865));
                entryMap.put(0xE4201, new Modifier(Category5.BASIC, (byte) 0, (byte) 27, (byte) 8, 934401));

                // 0x24201 = 2 * 65536 + 0x4201 = 131072 + 16897 = 147969; the 0x4201 run covers
                // high bytes 0 to 0xE.
                entryMap.put(0x24201, new Modifier(Category5.BASIC, (byte) 0, (byte) 27, (byte) 8, 147969));
                entryMap.put(0x34201, new Modifier(Category5.BASIC, (byte) 0, (byte) 27, (byte) 8, 213505));
                entryMap.put(0x44201, new Modifier(Category5.BASIC, (byte) 0, (byte) 27, (byte) 8, 279041));
                entryMap.put(0x54201, new Modifier(Category5.BASIC, (byte) 0, (byte) 27, (byte) 8, 344577));
                entryMap.put(0x64201, new Modifier(Category5.BASIC, (byte) 0, (byte) 27, (byte) 8, 410113));
                entryMap.put(0x74201, new Modifier(Category5.BASIC, (byte) 0, (byte) 27, (byte) 8, 475649));
                entryMap.put(0x84201, new Modifier(Category5.BASIC, (byte) 0, (byte) 27, (byte) 8, 541185));
                entryMap.put(0x94201, new Modifier(Category5.BASIC, (byte) 0, (byte) 27, (byte) 8, 606721));

                // 0xD3201 (0, 3, 0) is followed by the 0x3701 run with high bytes 0 to 7, all
                // repeating that triple.
                entryMap.put(0xD3201, new Modifier(Category5.BASIC, (byte) 0, (byte) 3, (byte) 0, 864769));
                entryMap.put(0x3701, new Modifier(Category5.BASIC, (byte) 0, (byte) 3, (byte) 0, 14081));
                entryMap.put(0x13701, new Modifier(Category5.BASIC, (byte) 0, (byte) 3, (byte) 0, 79617));
                entryMap.put(0x23701, new Modifier(Category5.BASIC, (byte) 0, (byte) 3, (byte) 0, 145153));
                entryMap.put(0x33701, new Modifier(Category5.BASIC, (byte) 0, (byte) 3, (byte) 0, 210689));
                entryMap.put(0x43701, new Modifier(Category5.BASIC, (byte) 0, (byte) 3, (byte) 0, 276225));
                entryMap.put(0x53701, new Modifier(Category5.BASIC, (byte) 0, (byte) 3, (byte) 0, 341761));
                entryMap.put(0x63701, new Modifier(Category5.BASIC, (byte) 0, (byte) 3, (byte) 0, 407297));
                entryMap.put(0x73701, new Modifier(Category5.BASIC, (byte) 0, (byte) 3, (byte) 0, 472833));
                entryMap.put(0xE4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 3, 936449));
                entryMap.put(0x43201, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 0, 274945));
                entryMap.put(0x3E01, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 0, 15873));
                entryMap.put(0x13E01, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 0, 81409));
                entryMap.put(0x23E01, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 0, 146945));
                entryMap.put(0x33E01, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 0, 212481));
                entryMap.put(0x43E01, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 0, 278017));
                entryMap.put(0x53E01, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 0, 343553));
                entryMap.put(0x63E01, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 0, 409089));
                entryMap.put(0x73E01, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 0, 474625));
                entryMap.put(0x83E01, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 0, 540161));
                entryMap.put(0x93E01, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 0, 605697));
                entryMap.put(0xA4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 1, (byte) 13, 674305));
                entryMap.put(0x74A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 1, (byte) 13, 477697));
                entryMap.put(0x84A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 1, (byte) 13, 543233));
                entryMap.put(0x94A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 1, (byte) 13, 608769));
                entryMap.put(0x284B01, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 11, 2640641));
                entryMap.put(0x434A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 0, (byte) 9, 4409857));
                entryMap.put(0xD4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 6, (byte) 3, 870913));

                // 0xC3201 (0, 5, 3) is followed by 0x3601 to 0x63601, seven keys with the same
                // triple.
                entryMap.put(0xC3201, new Modifier(Category5.BASIC, (byte) 0, (byte) 5, (byte) 3, 799233));
                entryMap.put(0x3601, new Modifier(Category5.BASIC, (byte) 0, (byte) 5, (byte) 3, 13825));
                entryMap.put(0x13601, new Modifier(Category5.BASIC, (byte) 0, (byte) 5, (byte) 3, 79361));
                entryMap.put(0x23601, new Modifier(Category5.BASIC, (byte) 0, (byte) 5, (byte) 3, 144897));
                entryMap.put(0x33601, new Modifier(Category5.BASIC, (byte) 0, (byte) 5, (byte) 3, 210433));
                entryMap.put(0x43601, new Modifier(Category5.BASIC, (byte) 0, (byte) 5, (byte) 3, 275969));
                entryMap.put(0x53601, new Modifier(Category5.BASIC, (byte) 0, (byte) 5, (byte) 3, 341505));
                entryMap.put(0x63601, new Modifier(Category5.BASIC, (byte) 0, (byte) 5, (byte) 3, 407041));
                // 0x53201 is TIERED with (0, 18, 3), but the 0x3F01 run below does not copy it
                // uniformly: 0x3F01, 0x13F01, 0xB3F01 to 0xD3F01 and 0x93F01 carry second byte 19,
                // the others 18.
                entryMap.put(0x53201, new Modifier(Category5.TIERED, (byte) 0, (byte) 18, (byte) 3, 340481, Tier4.FIRST, (byte) 40));
                entryMap.put(0x3F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 19, (byte) 3, 16129));
                entryMap.put(0x13F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 19, (byte) 3, 81665));
                entryMap.put(0xA3F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 3, 671489));
                entryMap.put(0xB3F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 19, (byte) 3, 737025));
                entryMap.put(0xC3F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 19, (byte) 3, 802561));
                entryMap.put(0xD3F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 19, (byte) 3, 868097));

                entryMap.put(0xE3F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 3, 933633));
                entryMap.put(0xF3F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 3, 999169));
                entryMap.put(0x103F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 3, 1064705));
                entryMap.put(0x113F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 3, 1130241));
                entryMap.put(0x123F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 3, 1195777));
                entryMap.put(0x133F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 3, 1261313));
                entryMap.put(0x23F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 3, 147201));
                entryMap.put(0x143F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 3, 1326849));
                entryMap.put(0x153F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 3, 1392385));
                entryMap.put(0x163F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 3, 1457921));

                entryMap.put(0x33F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 3, 212737));
                entryMap.put(0x43F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 3, 278273));
                entryMap.put(0x53F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 3, 343809));
                entryMap.put(0x63F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 3, 409345));
                entryMap.put(0x73F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 3, 474881));
                entryMap.put(0x83F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 18, (byte) 3, 540417));
                entryMap.put(0x93F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 19, (byte) 3, 605953));
                // 0x93201 (0, 4, 11) is followed by 0x3301 to 0x43301, five keys with the same
                // triple; Spec rows 0xB and 0xC carry its pair.
                entryMap.put(0x93201, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 11, 602625));
                entryMap.put(0x3301, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 11, 13057));
                entryMap.put(0x13301, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 11, 78593));
                entryMap.put(0x23301, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 11, 144129));
                entryMap.put(0x33301, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 11, 209665));
                entryMap.put(0x43301, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 11, 275201));
                // 0x564A01 to 0x5D4A01 are eight consecutive keys with (0, 6, 2).
                entryMap.put(0x564A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 6, (byte) 2, 5655041));
                entryMap.put(0x574A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 6, (byte) 2, 5720577));
                entryMap.put(0x584A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 6, (byte) 2, 5786113));
                entryMap.put(0x594A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 6, (byte) 2, 5851649));
                entryMap.put(0x5A4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 6, (byte) 2, 5917185));
                entryMap.put(0x5B4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 6, (byte) 2, 5982721));
                entryMap.put(0x5C4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 6, (byte) 2, 6048257));
                entryMap.put(0x5D4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 6, (byte) 2, 6113793));

                // 0x23201 is TIERED FIRST with extra byte 20 and (0, 8, 6); the 0x3C01 run after
                // it mixes second bytes 8 and 9 (8, 9, 9, 8, 8, 9, 9, 9 for high bytes 0 to 7).
                entryMap.put(0x23201, new Modifier(Category5.TIERED, (byte) 0, (byte) 8, (byte) 6, 143873, Tier4.FIRST, (byte) 20));
                entryMap.put(0x3C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 6, 15361));

                entryMap.put(0x13C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 6, 80897));
                entryMap.put(0x23C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 6, 146433));
                entryMap.put(0x33C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 6, 211969));
                entryMap.put(0x43C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 6, 277505));

                entryMap.put(0x53C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 6, 343041));
                entryMap.put(0x63C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 6, 408577));
                entryMap.put(0x73C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 6, 474113));
                // 0x4A01, 0x14A01, 0x24A01, 0x34A01 and 0x6B4A01 carry (0, 0, 3); 0x6B4A01 = 107 *
                // 65536 + 18945 = 7012352 + 18945 = 7031297.
                entryMap.put(0x4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 0, (byte) 3, 18945));
                entryMap.put(0x14A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 0, (byte) 3, 84481));
                entryMap.put(0x6B4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 0, (byte) 3, 7031297));

                entryMap.put(0x24A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 0, (byte) 3, 150017));
                entryMap.put(0x34A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 0, (byte) 3, 215553));

                entryMap.put(0x5E4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 3, 6179329));
                entryMap.put(0x5F4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 3, 6244865));
                entryMap.put(0x604A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 3, 6310401));
                entryMap.put(0x614A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 3, 6375937));

                // 0x63201 is TIERED FIRST with extra byte 40 and (0, 24, 5); the 0x4001 run after
                // it mixes second bytes 24 and 25.
                entryMap.put(0x63201, new Modifier(Category5.TIERED, (byte) 0, (byte) 24, (byte) 5, 406017, Tier4.FIRST, (byte) 40));
                entryMap.put(0x4001, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 5, 16385));
                entryMap.put(0x14001, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 5, 81921));
                entryMap.put(0xA4001, new Modifier(Category5.BASIC, (byte) 0, (byte) 25, (byte) 5, 671745));

                entryMap.put(0xB4001, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 5, 737281));
                entryMap.put(0xC4001, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 5, 802817));

                entryMap.put(0x24001, new Modifier(Category5.BASIC, (byte) 0, (byte) 25, (byte) 5, 147457));

                entryMap.put(0x34001, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 5, 212993));
                entryMap.put(0x44001, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 5, 278529));
                entryMap.put(0x54001, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 5, 344065));
                entryMap.put(0x64001, new Modifier(Category5.BASIC, (byte) 0, (byte) 25, (byte) 5, 409601));

                entryMap.put(0x74001, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 5, 475137));
                entryMap.put(0x84001, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 5, 540673));
                entryMap.put(0x94001, new Modifier(Category5.BASIC, (byte) 0, (byte) 25, (byte) 5, 606209));
                entryMap.put(0x14501, new Modifier(Category5.BASIC, (byte) 0, (byte) 6, (byte) 2, 83201));
                entryMap.put(0xC4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 6, (byte) 2, 805377));
                // 0xF4A01 to 0x164A01 are eight consecutive keys with (0, 16, 5).
                entryMap.put(0xF4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 16, (byte) 5, 1001985));
                entryMap.put(0x104A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 16, (byte) 5, 1067521));
                entryMap.put(0x114A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 16, (byte) 5, 1133057));
                entryMap.put(0x124A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 16, (byte) 5, 1198593));
                entryMap.put(0x134A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 16, (byte) 5, 1264129));
                entryMap.put(0x144A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 16, (byte) 5, 1329665));
                entryMap.put(0x154A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 16, (byte) 5, 1395201));
                entryMap.put(0x164A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 16, (byte) 5, 1460737));
                entryMap.put(0x344A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 7, 3426817));
                entryMap.put(0x354A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 7, 3492353));
                // 0xA3201 (0, 4, 9) is followed by 0x3401 to 0x43401, five keys with the same
                // triple, Spec row 0xD's pair.
                entryMap.put(0xA3201, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 9, 668161));
                entryMap.put(0x3401, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 9, 13313));
                entryMap.put(0x13401, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 9, 78849));
                entryMap.put(0x23401, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 9, 144385));
                entryMap.put(0x33401, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 9, 209921));
                entryMap.put(0x43401, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 9, 275457));
                // 0xF3201 (0, 17, 10) is followed by 0x3901 to 0x63901, seven keys with the same
                // triple, Spec row 0x12's pair.
                entryMap.put(0xF3201, new Modifier(Category5.BASIC, (byte) 0, (byte) 17, (byte) 10, 995841));
                entryMap.put(0x3901, new Modifier(Category5.BASIC, (byte) 0, (byte) 17, (byte) 10, 14593));

                entryMap.put(0x13901, new Modifier(Category5.BASIC, (byte) 0, (byte) 17, (byte) 10, 80129));
                entryMap.put(0x23901, new Modifier(Category5.BASIC, (byte) 0, (byte) 17, (byte) 10, 145665));

                entryMap.put(0x33901, new Modifier(Category5.BASIC, (byte) 0, (byte) 17, (byte) 10, 211201));
                entryMap.put(0x43901, new Modifier(Category5.BASIC, (byte) 0, (byte) 17, (byte) 10, 276737));
                entryMap.put(0x53901, new Modifier(Category5.BASIC, (byte) 0, (byte) 17, (byte) 10, 342273));
                entryMap.put(0x63901, new Modifier(Category5.BASIC, (byte) 0, (byte) 17, (byte) 10, 407809));

                // 0x3201 (0, 1, 9) is followed by 0x3A01 to 0x63A01, seven keys with the same
                // triple, Spec row 2's pair.
                entryMap.put(0x3201, new Modifier(Category5.BASIC, (byte) 0, (byte) 1, (byte) 9, 12801));
                entryMap.put(0x3A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 1, (byte) 9, 14849));
                entryMap.put(0x13A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 1, (byte) 9, 80385));
                entryMap.put(0x23A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 1, (byte) 9, 145921));

                entryMap.put(0x33A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 1, (byte) 9, 211457));
                entryMap.put(0x43A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 1, (byte) 9, 276993));
                entryMap.put(0x53A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 1, (byte) 9, 342529));
                entryMap.put(0x63A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 1, (byte) 9, 408065));
                entryMap.put(0xB4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 0, (byte) 8, 739841));
                entryMap.put(0x103201, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 10, 1061377));
                // Keys 0x113201 to 0x383201 are all TIERED except 0x1D3201, the SPECIAL entry put
                // at the end of the block; 0x113201 = 17 * 65536 + 12801 = 1114112 + 12801 =
                // 1126913.
                entryMap.put(0x113201, new Modifier(Category5.TIERED, (byte) 0, (byte) 2, (byte) 9, 1126913, Tier4.FIRST, (byte) 25));
                entryMap.put(0x123201, new Modifier(Category5.TIERED, (byte) 0, (byte) 4, (byte) 8, 1192449, Tier4.FIRST, (byte) 20));
                // 0x133201 and 0x143201 both have second byte 0 but last bytes 7 and 10; of the
                // BASIC keys put between them, 0x14301 (0, 0, 7) repeats 0x133201's triple while
                // 0x4301 (0, 0, 8) repeats 0xB4A01's.
                entryMap.put(0x133201, new Modifier(Category5.TIERED, (byte) 0, (byte) 0, (byte) 7, 1257985, Tier4.SECOND, (byte) 30));
                entryMap.put(0x4301, new Modifier(Category5.BASIC, (byte) 0, (byte) 0, (byte) 8, 17153));
                entryMap.put(0x14301, new Modifier(Category5.BASIC, (byte) 0, (byte) 0, (byte) 7, 82689));
                entryMap.put(0x143201, new Modifier(Category5.TIERED, (byte) 0, (byte) 0, (byte) 10, 1323521, Tier4.SECOND, (byte) 30));
                entryMap.put(0x153201, new Modifier(Category5.TIERED, (byte) 0, (byte) 0, (byte) 13, 1389057, Tier4.FIRST, (byte) 30));
                entryMap.put(0x163201, new Modifier(Category5.TIERED, (byte) 0, (byte) 3, (byte) 14, 1454593, Tier4.FIRST, (byte) 20));
                entryMap.put(0x173201, new Modifier(Category5.TIERED, (byte) 0, (byte) 6, (byte) 14, 1520129, Tier4.FIRST, (byte) 30));
                entryMap.put(0x183201, new Modifier(Category5.TIERED, (byte) 0, (byte) 8, (byte) 12, 1585665, Tier4.SECOND, (byte) 25));
                entryMap.put(0x4E01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 12, 19969));
                entryMap.put(0x193201, new Modifier(Category5.TIERED, (byte) 0, (byte) 8, (byte) 7, 1651201, Tier4.SECOND, (byte) 35));
                entryMap.put(0x4F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 8, 20225));
                entryMap.put(0x14F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 8, 85761));
                entryMap.put(0xA4F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 8, 675585));
                entryMap.put(0xB4F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 9, 741121));
                entryMap.put(0xC4F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 7, 806657));

                entryMap.put(0x24F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 8, 151297));
                entryMap.put(0x34F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 8, 216833));
                entryMap.put(0x44F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 8, 282369));
                entryMap.put(0x54F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 8, 347905));
                entryMap.put(0x64F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 8, 413441));
                entryMap.put(0x74F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 8, 478977));
                entryMap.put(0x84F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 8, 544513));
                entryMap.put(0x94F01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 8, 610049));
                entryMap.put(0x1A3201, new Modifier(Category5.TIERED, (byte) 0, (byte) 8, (byte) 0, 1716737, Tier4.SECOND, (byte) 25));
                entryMap.put(0x4401, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 4, 17409));
                entryMap.put(0x14401, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 0, 82945));
                entryMap.put(0x1B3201, new Modifier(Category5.TIERED, (byte) 0, (byte) 6, (byte) 3, 1782273, Tier4.FIRST, (byte) 20));
                entryMap.put(0x4501, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 3, 17665));
                entryMap.put(0x1C3201, new Modifier(Category5.TIERED, (byte) 0, (byte) 4, (byte) 0, 1847809, Tier4.FIRST, (byte) 25));
                entryMap.put(0x5001, new Modifier(Category5.BASIC, (byte) 0, (byte) 5, (byte) 0, 20481));
                entryMap.put(0x4601, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 0, 17921));
                entryMap.put(0x14601, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 0, 83457));
                entryMap.put(0x24601, new Modifier(Category5.BASIC, (byte) 0, (byte) 1, (byte) 1, 148993));
                entryMap.put(0x1E3201, new Modifier(Category5.TIERED, (byte) 0, (byte) 0, (byte) 2, 1978881, Tier4.SECOND, (byte) 28));
                entryMap.put(0x1F3201, new Modifier(Category5.TIERED, (byte) 0, (byte) 1, (byte) 5, 2044417, Tier4.FIRST, (byte) 25));
                entryMap.put(0x4701, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 5, 18177));
                entryMap.put(0x203201, new Modifier(Category5.TIERED, (byte) 0, (byte) 5, (byte) 6, 2109953, Tier4.FIRST, (byte) 20));
                entryMap.put(0x4801, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 6, 18433));
                entryMap.put(0x213201, new Modifier(Category5.TIERED, (byte) 0, (byte) 10, (byte) 6, 2175489, Tier4.FIRST, (byte) 40));
                entryMap.put(0x223201, new Modifier(Category5.TIERED, (byte) 0, (byte) 11, (byte) 0, 2241025, Tier4.SECOND, (byte) 25));
                entryMap.put(0x5201, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 1, 20993));
                entryMap.put(0x15201, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 1, 86529));
                entryMap.put(0x25201, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 4, 152065));
                entryMap.put(0x233201, new Modifier(Category5.TIERED, (byte) 0, (byte) 13, (byte) 0, 2306561, Tier4.SECOND, (byte) 25));
                entryMap.put(0x243201, new Modifier(Category5.TIERED, (byte) 0, (byte) 14, (byte) 3, 2372097, Tier4.FIRST, (byte) 20));
                entryMap.put(0x4901, new Modifier(Category5.BASIC, (byte) 0, (byte) 16, (byte) 3, 18689));
                entryMap.put(0x253201, new Modifier(Category5.TIERED, (byte) 0, (byte) 16, (byte) 4, 2437633, Tier4.SECOND, (byte) 20));
                entryMap.put(0x263201, new Modifier(Category5.TIERED, (byte) 0, (byte) 12, (byte) 6, 2503169, Tier4.FIRST, (byte) 30));
                entryMap.put(0x5101, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 6, 20737));
                // 0x273201 is the first THIRD entry of the table, its tail (3, 4) following the
                // extra byte 20. Keys 0x273201 to 0x2C3201 are mirrored by 0x323201 to 0x363201
                // with identical bytes, tier and tail.
                entryMap.put(0x273201, new Modifier(Category5.TIERED, (byte) 0, (byte) 20, (byte) 3, 2568705, Tier4.THIRD, (byte) 20, (byte) 3, (byte) 4));
                entryMap.put(0x5301, new Modifier(Category5.BASIC, (byte) 0, (byte) 23, (byte) 5, 21249));
                entryMap.put(0x283201, new Modifier(Category5.TIERED, (byte) 0, (byte) 24, (byte) 3, 2634241, Tier4.THIRD, (byte) 25, (byte) 2, (byte) 2));
                entryMap.put(0x293201, new Modifier(Category5.TIERED, (byte) 0, (byte) 20, (byte) 6, 2699777, Tier4.THIRD, (byte) 30, (byte) 3, (byte) 3));
                entryMap.put(0x2A3201, new Modifier(Category5.TIERED, (byte) 0, (byte) 23, (byte) 6, 2765313, Tier4.THIRD, (byte) 25, (byte) 3, (byte) 3));
                entryMap.put(0x2B3201, new Modifier(Category5.TIERED, (byte) 0, (byte) 23, (byte) 9, 2830849, Tier4.FIRST, (byte) 30));
                entryMap.put(0x2C3201, new Modifier(Category5.TIERED, (byte) 0, (byte) 24, (byte) 10, 2896385, Tier4.FIRST, (byte) 30));
                // 0x2D3201 to 0x313201 step the second byte down by 3 each time, 21, 18, 15, 12,
                // 9, with last byte 10 throughout, while the extra byte varies: 15, 20, 40, 28,
                // 28.
                entryMap.put(0x2D3201, new Modifier(Category5.TIERED, (byte) 0, (byte) 21, (byte) 10, 2961921, Tier4.FIRST, (byte) 15));
                entryMap.put(0x2E3201, new Modifier(Category5.TIERED, (byte) 0, (byte) 18, (byte) 10, 3027457, Tier4.FIRST, (byte) 20));
                entryMap.put(0x2F3201, new Modifier(Category5.TIERED, (byte) 0, (byte) 15, (byte) 10, 3092993, Tier4.FIRST, (byte) 40));
                entryMap.put(0x303201, new Modifier(Category5.TIERED, (byte) 0, (byte) 12, (byte) 10, 3158529, Tier4.FIRST, (byte) 28));
                entryMap.put(0x313201, new Modifier(Category5.TIERED, (byte) 0, (byte) 9, (byte) 10, 3224065, Tier4.FIRST, (byte) 28));
                // 0x33201 is TIERED SECOND with (0, 0, 5); the 0x3D01 run after it mixes last
                // bytes 5 and 6 across its nineteen keys.
                entryMap.put(0x33201, new Modifier(Category5.TIERED, (byte) 0, (byte) 0, (byte) 5, 209409, Tier4.SECOND, (byte) 30));
                entryMap.put(0x3D01, new Modifier(Category5.BASIC, (byte) 0, (byte) 0, (byte) 5, 15617));
                entryMap.put(0x13D01, new Modifier(Category5.BASIC, (byte) 0, (byte) 0, (byte) 5, 81153));
                entryMap.put(0xA3D01, new Modifier(Category5.BASIC, (byte) 0, (byte) 0, (byte) 5, 670977));
                entryMap.put(0xB3D01, new Modifier(Category5.BASIC, (byte) 0, (byte) 0, (byte) 6, 736513));
                entryMap.put(0xC3D01, new Modifier(Category5.BASIC, (byte) 0, (byte) 0, (byte) 5, 802049));
                entryMap.put(0xD3D01, new Modifier(Category5.BASIC, (byte) 0, (byte) 0, (byte) 6, 867585));
                entryMap.put(0xE3D01, new Modifier(Category5.BASIC, (byte) 0, (byte) 0, (byte) 6, 933121));
                entryMap.put(0xF3D01, new Modifier(Category5.BASIC, (byte) 0, (byte) 0, (byte) 6, 998657));
                entryMap.put(0x103D01, new Modifier(Category5.BASIC, (byte) 0, (byte) 0, (byte) 6, 1064193));
                entryMap.put(0x23D01, new Modifier(Category5.BASIC, (byte) 0, (byte) 0, (byte) 5, 146689));
                entryMap.put(0x33D01, new Modifier(Category5.BASIC, (byte) 0, (byte) 0, (byte) 5, 212225));
                entryMap.put(0x43D01, new Modifier(Category5.BASIC, (byte) 0, (byte) 0, (byte) 6, 277761));
                entryMap.put(0x53D01, new Modifier(Category5.BASIC, (byte) 0, (byte) 0, (byte) 6, 343297));
                entryMap.put(0x63D01, new Modifier(Category5.BASIC, (byte) 0, (byte) 0, (byte) 6, 408833));
                entryMap.put(0x73D01, new Modifier(Category5.BASIC, (byte) 0, (byte) 0, (byte) 6, 474369));
                entryMap.put(0x83D01, new Modifier(Category5.BASIC, (byte) 0, (byte) 0, (byte) 6, 539905));
                entryMap.put(0x93D01, new Modifier(Category5.BASIC, (byte) 0, (byte) 0, (byte) 6, 605441));
                entryMap.put(0x44A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 5, 281089));
                // 0x4C01 to 0x34C01 and 0xB4C01 to 0xD4C01 carry (0, 16, 2); together with the (0,
                // 22, 12) keys and 0x94C01 and 0xA4C01 (0, 12, 14), the 0x4C01 middle bytes end up
                // covering every high byte from 0x00 to 0x37.
                entryMap.put(0x4C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 16, (byte) 2, 19457));
                entryMap.put(0x14C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 16, (byte) 2, 84993));
                entryMap.put(0xB4C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 16, (byte) 2, 740353));
                entryMap.put(0xC4C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 16, (byte) 2, 805889));
                entryMap.put(0xD4C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 16, (byte) 2, 871425));
                entryMap.put(0x24C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 16, (byte) 2, 150529));
                entryMap.put(0x34C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 16, (byte) 2, 216065));
                entryMap.put(0x494A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 13, (byte) 0, 4803073));
                // 0x1B4A01 to 0x244A01 are ten consecutive keys with (0, 24, 9); 0x1A4A01, put
                // near the end, extends them to eleven.
                entryMap.put(0x1B4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 9, 1788417));
                entryMap.put(0x1C4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 9, 1853953));
                entryMap.put(0x1D4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 9, 1919489));
                entryMap.put(0x1E4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 9, 1985025));
                entryMap.put(0x1F4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 9, 2050561));
                entryMap.put(0x204A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 9, 2116097));
                entryMap.put(0x214A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 9, 2181633));
                entryMap.put(0x224A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 9, 2247169));
                entryMap.put(0x234A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 9, 2312705));
                entryMap.put(0x244A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 9, 2378241));
                entryMap.put(0x474A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 10, 4672001));
                entryMap.put(0x484A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 10, 4737537));
                // 0x2E4A01 to 0x334A01 are six consecutive keys with (0, 24, 3), and 0x534A01
                // shares the triple.
                entryMap.put(0x2E4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 3, 3033601));
                entryMap.put(0x2F4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 3, 3099137));
                entryMap.put(0x304A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 3, 3164673));
                entryMap.put(0x314A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 3, 3230209));
                entryMap.put(0x324A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 3, 3295745));
                entryMap.put(0x334A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 3, 3361281));
                entryMap.put(0x534A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 3, 5458433));
                // 0x4D4A01 to 0x524A01 and 0x544A01 to 0x554A01 carry (0, 19, 10), while 0x534A01
                // between them carries (0, 24, 3).
                entryMap.put(0x4D4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 19, (byte) 10, 5065217));
                entryMap.put(0x4E4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 19, (byte) 10, 5130753));
                entryMap.put(0x4F4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 19, (byte) 10, 5196289));
                entryMap.put(0x504A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 19, (byte) 10, 5261825));
                entryMap.put(0x514A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 19, (byte) 10, 5327361));
                entryMap.put(0x524A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 19, (byte) 10, 5392897));
                entryMap.put(0x544A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 19, (byte) 10, 5523969));
                entryMap.put(0x554A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 19, (byte) 10, 5589505));

                // 0x13201 is TIERED SECOND with (0, 8, 10), Spec row 3's pair; the 0x3B01 run
                // after it mixes last bytes 11 and 10.
                entryMap.put(0x13201, new Modifier(Category5.TIERED, (byte) 0, (byte) 8, (byte) 10, 78337, Tier4.SECOND, (byte) 30));
                entryMap.put(0x3B01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 11, 15105));
                entryMap.put(0x13B01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 11, 80641));
                entryMap.put(0xA3B01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 11, 670465));
                entryMap.put(0xB3B01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 10, 736001));
                entryMap.put(0xC3B01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 10, 801537));
                entryMap.put(0xD3B01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 10, 867073));

                entryMap.put(0x23B01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 10, 146177));
                entryMap.put(0x33B01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 10, 211713));
                entryMap.put(0x43B01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 10, 277249));
                entryMap.put(0x53B01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 10, 342785));
                entryMap.put(0x63B01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 10, 408321));
                entryMap.put(0x73B01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 10, 473857));
                entryMap.put(0x83B01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 10, 539393));
                entryMap.put(0x93B01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 10, 604929));
                // 0x73201 (0, 21, 7) is followed by the 0x4101 run covering high bytes 0 to 0xE,
                // fifteen keys, all with the same triple, Spec row 9's pair.
                entryMap.put(0x73201, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 7, 471553));
                entryMap.put(0x4101, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 7, 16641));
                entryMap.put(0x14101, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 7, 82177));
                entryMap.put(0xA4101, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 7, 672001));
                entryMap.put(0xB4101, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 7, 737537));
                entryMap.put(0xC4101, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 7, 803073));
                entryMap.put(0xD4101, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 7, 868609));
                entryMap.put(0xE4101, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 7, 934145));

                entryMap.put(0x24101, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 7, 147713));
                entryMap.put(0x34101, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 7, 213249));
                entryMap.put(0x44101, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 7, 278785));
                entryMap.put(0x54101, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 7, 344321));
                entryMap.put(0x64101, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 7, 409857));
                entryMap.put(0x74101, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 7, 475393));
                entryMap.put(0x84101, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 7, 540929));
                entryMap.put(0x94101, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 7, 606465));
                entryMap.put(0xA4C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 14, 674817));

                entryMap.put(0x94C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 14, 609281));

                // 0x3C4C01 to 0x414C01 are six consecutive keys with (0, 8, 4), and 0x584C01
                // shares the triple.
                entryMap.put(0x3C4C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 4, 3951617));
                entryMap.put(0x3D4C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 4, 4017153));
                entryMap.put(0x3E4C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 4, 4082689));
                entryMap.put(0x3F4C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 4, 4148225));
                entryMap.put(0x404C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 4, 4213761));
                entryMap.put(0x414C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 4, 4279297));
                entryMap.put(0x584C01, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 4, 5786625));

                // 0xE3201 (0, 4, 6) is followed by 0x3801 to 0x83801, nine keys with the same
                // triple, Spec row 0x11's pair.
                entryMap.put(0xE3201, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 6, 930305));
                entryMap.put(0x3801, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 6, 14337));
                entryMap.put(0x13801, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 6, 79873));
                entryMap.put(0x23801, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 6, 145409));
                entryMap.put(0x33801, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 6, 210945));
                entryMap.put(0x43801, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 6, 276481));
                entryMap.put(0x53801, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 6, 342017));
                entryMap.put(0x63801, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 6, 407553));
                entryMap.put(0x73801, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 6, 473089));
                entryMap.put(0x83801, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 6, 538625));

                // 0x2B4A01 to 0x2D4A01 carry (0, 27, 9), the pair of Spec row 0xA.
                entryMap.put(0x2B4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 27, (byte) 9, 2836993));
                entryMap.put(0x2C4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 27, (byte) 9, 2902529));
                entryMap.put(0x2D4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 27, (byte) 9, 2968065));

                // These five keys repeat 0x273201 to 0x2B3201 exactly, e.g. 0x323201 and 0x273201
                // both TIERED THIRD with (0, 20, 3), extra byte 20 and tail (3, 4); 0x323201 = 50
                // * 65536 + 12801 = 3276800 + 12801 = 3289601.
                entryMap.put(0x323201, new Modifier(Category5.TIERED, (byte) 0, (byte) 20, (byte) 3, 3289601, Tier4.THIRD, (byte) 20, (byte) 3, (byte) 4));
                entryMap.put(0x333201, new Modifier(Category5.TIERED, (byte) 0, (byte) 20, (byte) 6, 3355137, Tier4.THIRD, (byte) 30, (byte) 3, (byte) 3));
                entryMap.put(0x343201, new Modifier(Category5.TIERED, (byte) 0, (byte) 23, (byte) 6, 3420673, Tier4.THIRD, (byte) 25, (byte) 3, (byte) 3));
                entryMap.put(0x353201, new Modifier(Category5.TIERED, (byte) 0, (byte) 23, (byte) 9, 3486209, Tier4.FIRST, (byte) 30));
                entryMap.put(0x363201, new Modifier(Category5.TIERED, (byte) 0, (byte) 24, (byte) 10, 3551745, Tier4.FIRST, (byte) 30));
                entryMap.put(0x373201, new Modifier(Category5.TIERED, (byte) 0, (byte) 0, (byte) 10, 3617281, Tier4.SECOND, (byte) 30));
                entryMap.put(0x383201, new Modifier(Category5.TIERED, (byte) 0, (byte) 24, (byte) 3, 3682817, Tier4.THIRD, (byte) 25, (byte) 2, (byte) 2));
                // 0x54A01 joins the (0, 21, 7) keys and 0x1A4A01 extends the 0x1B4A01 run downward
                // by one.
                entryMap.put(0x54A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 7, 346625));
                entryMap.put(0x1A4A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 24, (byte) 9, 1722881));
                entryMap.put(0x454A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 10, 4540929));
                entryMap.put(0x454A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 10, 4540929));
                entryMap.put(0x464A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 10, 4606465));
                entryMap.put(0x654A01, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 10, 6638081));

                // The file's single SPECIAL entry is built first, adjusted through resetThreshold
                // while this block holds the only reference, and only then stored, so no getEntry
                // lookup can see it before that call. Its int matches its key: 0x1D3201 = 29 *
                // 65536 + 12801 = 1900544 + 12801 = 1913345.
                Modifier special = new Modifier(Category5.SPECIAL, (byte) 0, (byte) 1, (byte) 0, 1913345);
                special.resetThreshold();
                entryMap.put(0x1D3201, special);

                // Table 1's Spec list starts at index 0x2 and runs without gaps to 0x14, nineteen
                // rows; each row has group 0 and first argument 1, matching the listMap key it is
                // stored under.
                var list = new ArrayList<Spec>();
                // Rows link to the keys ending in 3201 by their pair: row 0x2 (1, 9) equals the
                // tail of 0x3201's triple, row 0x3 (8, 10) that of 0x13201, row 0x4 (8, 6) that of
                // 0x23201, continuing in key order to row 0x9 (21, 7) and 0x73201.
                list.add(new Spec((byte) 0x1, 0, (byte) 0x2, (short) 0x1, (short) 0x9, (short) 2166));
                list.add(new Spec((byte) 0x1, 0, (byte) 0x3, (short) 0x8, (short) 0xA, (short) 2167));
                list.add(new Spec((byte) 0x1, 0, (byte) 0x4, (short) 0x8, (short) 0x6, (short) 2168));
                list.add(new Spec((byte) 0x1, 0, (byte) 0x5, (short) 0x0, (short) 0x5, (short) 2169));
                list.add(new Spec((byte) 0x1, 0, (byte) 0x6, (short) 0xC, (short) 0x0, (short) 2170));
                list.add(new Spec((byte) 0x1, 0, (byte) 0x7, (short) 0x12, (short) 0x3, (short) 2171));
                list.add(new Spec((byte) 0x1, 0, (byte) 0x8, (short) 0x18, (short) 0x5, (short) 2172));
                list.add(new Spec((byte) 0x1, 0, (byte) 0x9, (short) 0x15, (short) 0x7, (short) 2173));
                // Row 0xA (27, 9) does not equal 0x83201's (27, 8); it matches 0x2B4A01 to
                // 0x2D4A01, and row 0x13 carries (27, 8) instead.
                list.add(new Spec((byte) 0x1, 0, (byte) 0xA, (short) 0x1B, (short) 0x9, (short) 2174));
                // Rows 0xB and 0xC are identical apart from the index and the byte given to
                // withFlag, 0 then 1, and both end in 2159; the list stores whatever withFlag
                // returns. Their pair (4, 11) is that of 0x93201.
                list.add(new Spec((byte) 0x1, 0, (byte) 0xB, (short) 0x4, (short) 0xB, (short) 2159).withFlag((byte) 0));
                list.add(new Spec((byte) 0x1, 0, (byte) 0xC, (short) 0x4, (short) 0xB, (short) 2159).withFlag((byte) 1));
                // Rows 0xD to 0x12 carry the pairs of 0xA3201 to 0xF3201 in order. The last shorts
                // run 2159 to 2165 for rows 0xB to 0x12 and 2166 to 2174 for rows 0x2 to 0xA, so
                // that sequence starts partway down the list.
                list.add(new Spec((byte) 0x1, 0, (byte) 0xD, (short) 0x4, (short) 0x9, (short) 2160));
                list.add(new Spec((byte) 0x1, 0, (byte) 0xE, (short) 0x2, (short) 0xE, (short) 2161));
                list.add(new Spec((byte) 0x1, 0, (byte) 0xF, (short) 0x5, (short) 0x3, (short) 2162));
                list.add(new Spec((byte) 0x1, 0, (byte) 0x10, (short) 0x3, (short) 0x0, (short) 2163));
                list.add(new Spec((byte) 0x1, 0, (byte) 0x11, (short) 0x4, (short) 0x6, (short) 2164));
                list.add(new Spec((byte) 0x1, 0, (byte) 0x12, (short) 0x11, (short) 0xA, (short) 2165));
                // Rows 0x13 and 0x14 fall outside both short sequences: 2228, the same final short
                // as table 0's row 0xC, and 2216; row 0x14's pair (22, 12) is the tail of the
                // large 0x4C01 triple.
                list.add(new Spec((byte) 0x1, 0, (byte) 0x13, (short) 0x1B, (short) 0x8, (short) 2228));
                list.add(new Spec((byte) 0x1, 0, (byte) 0x14, (short) 0x16, (short) 0xC, (short) 2216));

                // Stored under byte key 1 as an unmodifiable view, which getList(1) reads back;
                // the mutable ArrayList is left unreferenced.
                listMap.put((byte) 0x1, Collections.unmodifiableList(list));
            }
            // Table 4 keys end in the byte 04: 0x11604 = 278 * 256 + 4 = 71168 + 4 = 71172,
            // matching its int. Every entry has first byte 0 and is BASIC except two TIERED THIRD
            // entries, and the block stores no Spec list, so getList(4) has nothing to return.
            case 4 -> {
                // The first four keys, 0x11304 to 0x11604, pair second bytes 7 and 6 with last
                // bytes 8 and 9 in all four combinations.
                entryMap.put(0x11604, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 9, 71172));
                entryMap.put(0x11504, new Modifier(Category5.BASIC, (byte) 0, (byte) 6, (byte) 9, 70916));
                entryMap.put(0x11304, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 8, 70404));
                entryMap.put(0x11404, new Modifier(Category5.BASIC, (byte) 0, (byte) 6, (byte) 8, 70660));
                // 0x10904 to 0x10F04 are seven consecutive keys with (0, 7, 8), the triple of
                // 0x11304 and 0x11204.
                entryMap.put(0x10904, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 8, 67844));
                entryMap.put(0x10A04, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 8, 68100));
                entryMap.put(0x10B04, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 8, 68356));
                entryMap.put(0x10C04, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 8, 68612));
                entryMap.put(0x10D04, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 8, 68868));
                entryMap.put(0x10E04, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 8, 69124));
                entryMap.put(0x10F04, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 8, 69380));
                entryMap.put(0x11204, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 8, 70148));
                entryMap.put(0x604, new Modifier(Category5.BASIC, (byte) 0, (byte) 12, (byte) 6, 1540));
                entryMap.put(0x15604, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 12, 87556));
                entryMap.put(0x11704, new Modifier(Category5.BASIC, (byte) 0, (byte) 4, (byte) 12, 71428));
                entryMap.put(0xFD04, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 5, 64772));
                entryMap.put(0x12004, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 5, 73732));
                entryMap.put(0x7D04, new Modifier(Category5.BASIC, (byte) 0, (byte) 21, (byte) 5, 32004));
                // 0x20C04 to 0x20E04 are three consecutive keys with (0, 2, 14); 0x20E04 = 526 *
                // 256 + 4 = 134656 + 4 = 134660.
                entryMap.put(0x20C04, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 14, 134148));
                entryMap.put(0x20D04, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 14, 134404));
                entryMap.put(0x20E04, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 14, 134660));
                // 0x19B04 and 0x21004 to 0x21304 share (0, 7, 9), the triple of 0x11604 above.
                entryMap.put(0x19B04, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 9, 105220));
                entryMap.put(0x21004, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 9, 135172));
                entryMap.put(0x21104, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 9, 135428));
                entryMap.put(0x21204, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 9, 135684));
                entryMap.put(0x21304, new Modifier(Category5.BASIC, (byte) 0, (byte) 7, (byte) 9, 135940));
                entryMap.put(0x19C04, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 13, 105476));
                entryMap.put(0x19D04, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 13, 105732));
                entryMap.put(0xCF04, new Modifier(Category5.BASIC, (byte) 0, (byte) 9, (byte) 13, 52996));

                // Both TIERED entries of table 4 use Tier4.THIRD with extra byte 24 and tail (2,
                // 2), and share (0, 10, 12) with the BASIC keys 0xBA04 to 0xBE04, 0x1BF04 and
                // 0x7004 further down; 0xC704 = 199 * 256 + 4 = 50948.
                entryMap.put(0xC704, new Modifier(Category5.TIERED, (byte) 0, (byte) 10, (byte) 12, 50948, Tier4.THIRD, (byte) 24, (byte) 2, (byte) 2));
                entryMap.put(0x7604, new Modifier(Category5.TIERED, (byte) 0, (byte) 10, (byte) 12, 30212, Tier4.THIRD, (byte) 24, (byte) 2, (byte) 2));

                // 0x1CB04 to 0x1D004 are six consecutive keys with (0, 25, 10); the next key,
                // 0x1D104, carries 26 instead, and 0x7A04 repeats (0, 25, 10).
                entryMap.put(0x1CB04, new Modifier(Category5.BASIC, (byte) 0, (byte) 25, (byte) 10, 117508));
                entryMap.put(0x1CC04, new Modifier(Category5.BASIC, (byte) 0, (byte) 25, (byte) 10, 117764));
                entryMap.put(0x1CD04, new Modifier(Category5.BASIC, (byte) 0, (byte) 25, (byte) 10, 118020));
                entryMap.put(0x1CE04, new Modifier(Category5.BASIC, (byte) 0, (byte) 25, (byte) 10, 118276));
                entryMap.put(0x1CF04, new Modifier(Category5.BASIC, (byte) 0, (byte) 25, (byte) 10, 118532));
                entryMap.put(0x1D004, new Modifier(Category5.BASIC, (byte) 0, (byte) 25, (byte) 10, 118788));
                entryMap.put(0x1D104, new Modifier(Category5.BASIC, (byte) 0, (byte) 26, (byte) 10, 119044));
                entryMap.put(0x7A04, new Modifier(Category5.BASIC, (byte) 0, (byte) 25, (byte) 10, 31236));
                // 0x9604 and 0x11804 to 0x11F04 carry (0, 11, 9); the run covers eight consecutive
                // keys.
                entryMap.put(0x9604, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 9, 38404));
                entryMap.put(0x11804, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 9, 71684));
                entryMap.put(0x11904, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 9, 71940));
                entryMap.put(0x11A04, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 9, 72196));
                entryMap.put(0x11B04, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 9, 72452));
                entryMap.put(0x11C04, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 9, 72708));
                entryMap.put(0x11D04, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 9, 72964));
                entryMap.put(0x11E04, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 9, 73220));
                entryMap.put(0x11F04, new Modifier(Category5.BASIC, (byte) 0, (byte) 11, (byte) 9, 73476));
                // 0x21B04 and 0x12C04 to 0x13204 carry (0, 28, 2), the highest second byte in the
                // file.
                entryMap.put(0x21B04, new Modifier(Category5.BASIC, (byte) 0, (byte) 28, (byte) 2, 137988));
                entryMap.put(0x12C04, new Modifier(Category5.BASIC, (byte) 0, (byte) 28, (byte) 2, 76804));
                entryMap.put(0x12D04, new Modifier(Category5.BASIC, (byte) 0, (byte) 28, (byte) 2, 77060));
                entryMap.put(0x12E04, new Modifier(Category5.BASIC, (byte) 0, (byte) 28, (byte) 2, 77316));
                entryMap.put(0x12F04, new Modifier(Category5.BASIC, (byte) 0, (byte) 28, (byte) 2, 77572));
                entryMap.put(0x13004, new Modifier(Category5.BASIC, (byte) 0, (byte) 28, (byte) 2, 77828));
                entryMap.put(0x13104, new Modifier(Category5.BASIC, (byte) 0, (byte) 28, (byte) 2, 78084));
                entryMap.put(0x13204, new Modifier(Category5.BASIC, (byte) 0, (byte) 28, (byte) 2, 78340));
                entryMap.put(0xBA04, new Modifier(Category5.BASIC, (byte) 0, (byte) 10, (byte) 12, 47620));
                entryMap.put(0xBB04, new Modifier(Category5.BASIC, (byte) 0, (byte) 10, (byte) 12, 47876));
                entryMap.put(0xBC04, new Modifier(Category5.BASIC, (byte) 0, (byte) 10, (byte) 12, 48132));
                entryMap.put(0xBD04, new Modifier(Category5.BASIC, (byte) 0, (byte) 10, (byte) 12, 48388));
                entryMap.put(0xBE04, new Modifier(Category5.BASIC, (byte) 0, (byte) 10, (byte) 12, 48644));
                entryMap.put(0x1BF04, new Modifier(Category5.BASIC, (byte) 0, (byte) 10, (byte) 12, 114436));
                entryMap.put(0x7004, new Modifier(Category5.BASIC, (byte) 0, (byte) 10, (byte) 12, 28676));
                // 0x13304 to 0x13704, 0x14804 and 0x14904 carry (0, 8, 11).
                entryMap.put(0x13304, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 11, 78596));
                entryMap.put(0x13404, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 11, 78852));
                entryMap.put(0x13504, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 11, 79108));
                entryMap.put(0x13604, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 11, 79364));
                entryMap.put(0x13704, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 11, 79620));
                entryMap.put(0x14804, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 11, 83972));
                entryMap.put(0x14904, new Modifier(Category5.BASIC, (byte) 0, (byte) 8, (byte) 11, 84228));
                // 0x15704 to 0x16504 are fifteen consecutive keys, all (0, 2, 11), their ints
                // rising by 256 from 87812 to 357 * 256 + 4 = 91392 + 4 = 91396.
                entryMap.put(0x15704, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 11, 87812));
                entryMap.put(0x15804, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 11, 88068));
                entryMap.put(0x15904, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 11, 88324));
                entryMap.put(0x15A04, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 11, 88580));
                entryMap.put(0x15B04, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 11, 88836));
                entryMap.put(0x15C04, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 11, 89092));
                entryMap.put(0x15D04, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 11, 89348));
                entryMap.put(0x15E04, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 11, 89604));
                entryMap.put(0x15F04, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 11, 89860));
                entryMap.put(0x16004, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 11, 90116));
                entryMap.put(0x16104, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 11, 90372));
                entryMap.put(0x16204, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 11, 90628));
                entryMap.put(0x16304, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 11, 90884));
                entryMap.put(0x16404, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 11, 91140));
                entryMap.put(0x16504, new Modifier(Category5.BASIC, (byte) 0, (byte) 2, (byte) 11, 91396));
                // 0xF704 to 0xF904 close table 4 with three keys sharing (0, 16, 7); after this
                // block the switch ends and populate returns with nothing further to do.
                entryMap.put(0xF704, new Modifier(Category5.BASIC, (byte) 0, (byte) 16, (byte) 7, 63236));
                entryMap.put(0xF804, new Modifier(Category5.BASIC, (byte) 0, (byte) 16, (byte) 7, 63492));
                entryMap.put(0xF904, new Modifier(Category5.BASIC, (byte) 0, (byte) 16, (byte) 7, 63748));
            }
        }
    }

    /**
     * Resolves a packed id in one step: if entryMap reports the id as set, the stored value is
     * cast to Modifier and returned, otherwise fallbackEntry is. The id must include the table
     * byte, so getEntry(0x240100) finds table 0's entry, and it only resolves once populate has
     * run for that table.
     */
    public static Modifier getEntry(int id) {
        // The contains check keeps a missing id from producing a null result.
        var entry = entryMap.isSet(id) ? (Modifier) entryMap.get(id) : fallbackEntry;

        // The shared fallbackEntry itself is returned on a miss, never a new object, so result ==
        // fallbackEntry reliably tells a miss from a hit.
        return entry;
    }

    /**
     * Returns the Spec list stored for a table number as a raw List, so callers cast its elements
     * to Spec themselves. Only 0 and 1 receive a list from populate; for any other number, or
     * before populate(0) or populate(1) has run, a null from listMap makes requireNonNull throw
     * NullPointerException instead of passing null on.
     */
    public static List getList(byte id) {
        // The (List) cast can only fail if something other than a List was stored under this id;
        // the lists populate stores are unmodifiable, so a caller wanting to change one must copy
        // it first.
        return Objects.requireNonNull((List) listMap.get(id));

    }
}
