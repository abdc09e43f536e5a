/*
 * Builds and memoizes frozen sets of code points per source index in one shared 47-slot array.
 * Slots 1 to 19 hold sets filled from character, script, property, emoji and host tables by
 * buildInclusions. Slots 20 to 46 hold sets for ICU integer properties 4096 to 4122, built by
 * getCachedInclusions from a base set and the points where the property value changes. Any other
 * src given to getCachedInclusions is first mapped by CharTable.getIndex to a base slot.
 */
package app.ui;

public abstract class InclusionCache {
    /**
     * Slots 0 and 3 are never filled; 47 slots fit the highest derived index, 4122 - 4076 = 46.
     */
    public static final UnicodeSetBuilder[] CACHE = new UnicodeSetBuilder[47];

    /**
     * Build and cache inclusions for the given table source index.
     */
    public static UnicodeSetBuilder buildInclusions(int src) {
        // A null slot means not yet built; once stored, the same frozen set is returned on every
        // later call.
        if (CACHE[src] == null) {
            UnicodeSetBuilder result = new UnicodeSetBuilder();
            // Each case adds to a fresh builder; src 0, 3 or 20 and above reach default and throw
            // IllegalStateException, while a negative src or one of 47 or more throws on the array
            // read first.
            switch (src) {
                case 1: {
                    CharTable table = CharTable.instance;
                    table.addLetters(result);
                    break;
                }
                case 2: {
                    CharTable table = CharTable.instance;
                    table.addDigits(result);
                    break;
                }
                case 4: {
                    ScriptTable scripts = ScriptTable.instance;
                    scripts.addScripts(result);
                    break;
                }
                case 5: {
                    PropertyTable props = PropertyTable.instance;
                    props.addProperties(result);
                    break;
                }
                // Case 6 is the union of cases 1 and 2, and case 7 combines case 8 with case 4.
                case 6: {
                    CharTable table = CharTable.instance;
                    table.addLetters(result);
                    table.addDigits(result);
                    break;
                }
                case 7: {
                    ServiceLocator.getMainInstance().host.addValues(result);
                    ScriptTable scripts = ScriptTable.instance;
                    scripts.addScripts(result);
                    break;
                }
                case 8: {
                    ServiceLocator.getMainInstance().host.addValues(result);
                    break;
                }
                case 9: {
                    ServiceLocator.getSecondaryInstance().host.addValues(result);
                    break;
                }
                case 10: {
                    ServiceLocator.getTertiaryInstance().host.addValues(result);
                    break;
                }
                case 11: {
                    ServiceLocator.getMainInstance().host.addAllValues(result);
                    break;
                }
                // These three sources share one call that receives src itself to choose the group.
                case 12:
                case 13:
                case 14: {
                    CharTable.addGroup(src, result);
                    break;
                }
                case 15: {
                    EmojiPropertiesData.instance.writeEmojis(result);
                    break;
                }
                case 16: {
                    // Code points U+2FFE and U+3000
                    result.add(12286);
                    result.add(12288);
                    break;
                }
                case 17: {
                    CharTable.addMarks(result);
                    break;
                }
                case 18: {
                    CharTable table = CharTable.instance;
                    table.addSymbols(result);
                    break;
                }
                case 19: {
                    CharTable.addSpaces(result);
                    break;
                }
                default:
                    throw new IllegalStateException("getInclusions(unknown src " + src + ")");
            }
            // Frozen before caching, so the stored set is the one every caller shares.
            CACHE[src] = result.freeze();
        }
        return CACHE[src];
    }

    /**
     * Get cached inclusions for the given source, caching extended variants.
     *
     * <p>For src in [4096, 4123) the inclusions are built from the points where
     * the class value changes within the base inclusions.
     *
     * @param src the table source index
     * @return the cached inclusions builder
     */
    public static synchronized UnicodeSetBuilder getCachedInclusions(int src) {
        // Holds the class lock for the whole build; src 4100, for example, uses slot 24.
        if (4096 <= src && src < 4123) {
            assert 4096 <= src && src < 4123;
            int index = src - 4076;
            if (CACHE[index] == null) {
                CharTable chars = CharTable.instance;
                // The base set limits which code points are scanned.
                int baseIndex = chars.getIndex(src);
                UnicodeSetBuilder base = buildInclusions(baseIndex);
                int first = 0;
                int last = 0;
                UnicodeSetBuilder result = new UnicodeSetBuilder();
                result.ensureMutable();
                // addRange(0, 0) puts code point 0 in the result, so every derived set starts
                // there.
                result.addRange(first, last);
                int pairs = base.rangesLength / 2;
                // Carried across all ranges and starting at 0, so a point is added wherever its
                // value differs from the previous scanned point, or at the first scanned point
                // whose value isn't 0. With values 0, 0, 5, 5, 0 at points 0 to 4, points 2 and 4
                // are added.
                int startCategory = 0;
                for (int i = 0; i < pairs; i++) {
                    int endEntry = base.getEnd(i);
                    // The end from getEnd is included, hence <=; every code point of every range
                    // is queried with src as the ICU property.
                    for (int buf = base.ranges[i * 2]; buf <= endEntry; buf++) {
                        int category = com.ibm.icu.lang.UCharacter.getIntPropertyValue(buf, src);
                        if (category != startCategory) {
                            startCategory = category;
                            result.ensureMutable();
                            result.add(buf);
                        }
                    }
                }
                CACHE[index] = result.freeze();
            }
            return CACHE[index];
        }
        // Outside the derived range, the source is mapped to a base slot and served by
        // buildInclusions.
        CharTable chars = CharTable.instance;
        return buildInclusions(chars.getIndex(src));
    }
}
