/*
 * Caches the break boundaries of one span of text and walks them. rebuildRange scans the
 * BreakScanner's text, lets a rule chosen per code point add boundaries to intervals, and records
 * the first and last as the range; seekNext then finds the next cached boundary after a position.
 * The copy constructor takes a clone of intervals and copies every other field.
 */
package app.ui;

import java.io.IOException;
import java.util.MissingResourceException;

public final class IntervalCursor {

    public final BreakScanner context;
    public final IntStack2 intervals;
    /**
     * Offset of the current boundary, bounded by top minus base; -1 means no current boundary.
     */
    public int index;
    public int rangeStart;
    public int rangeEnd;

    public int option;

    public int tag;

    /**
     * Outputs of seekNext: the boundary found, and a tag that is always copied from tag.
     */
    public int nextBoundary;

    public int nextTag;

    public IntervalCursor(final BreakScanner ic) {
        context = ic;
        index = -1;
        intervals = new IntStack2();
    }

    public IntervalCursor(final BreakScanner ic, final IntervalCursor created2) {
        context = ic;
        try {

            intervals = created2.intervals.clone();
        } catch (CloneNotSupportedException e) {

            throw new RuntimeException(e);
        }
        index = created2.index;
        rangeStart = created2.rangeStart;
        rangeEnd = created2.rangeEnd;
        option = created2.option;
        tag = created2.tag;
        nextBoundary = created2.nextBoundary;
        nextTag = created2.nextTag;
    }

    /**
     * Moves to the first cached boundary after the given position.
     *
     * @param cursorPosition The position to search from.
     * @return boolean true if such a boundary is cached.
     */
    public final boolean seekNext(int cursorPosition) {
        // Positions outside [rangeStart, rangeEnd) have no later cached boundary; after a rebuild
        // that found nothing both are 0, so every call returns false.
        if (cursorPosition >= rangeEnd || cursorPosition < rangeStart) {
            index = -1;
            return false;
        }

        // Fast path for stepping forward: when the current entry equals the position, the answer
        // is the next entry. With boundaries [0, 5, 9] and index 1, seekNext(5) moves to index 2
        // and returns 9.
        if (index >= 0
                && index < intervals.top - intervals.base
                && intervals.get(index) == cursorPosition) {
            index = index + 1;
            if (index >= intervals.top - intervals.base) {
                index = -1;
                return false;
            }
            int ruleNumber = intervals.get(index);
            assert ruleNumber > cursorPosition;
            nextBoundary = ruleNumber;
            nextTag = tag;
            return true;
        } else {
            // Otherwise scans from the first entry for the first boundary above the position;
            // seekNext(6) on [0, 5, 9] skips 0 and 5 and stops at 9.
            index = 0;
            while (index < intervals.top - intervals.base) {
                int ruleNumber = intervals.get(index);
                if (ruleNumber > cursorPosition) {
                    nextBoundary = ruleNumber;
                    nextTag = tag;
                    return true;
                } else {
                    index = index + 1;
                }
            }
        }

        // Not reached while rangeEnd is the last entry, since the range check then guarantees an
        // entry above the position.
        assert false;

        index = -1;
        return false;
    }

    /**
     * Collects the boundaries that the matching rules find in the given range.
     *
     * @param start starting position
     * @param end ending position
     * @param option1 value stored as option
     * @param tag1 value stored as tag
     */
    public final void rebuildRange(int start, int end, int option1, int tag1) {
        // Spans shorter than two positions are not scanned, and the previous state stays in place.
        if (end - start <= 1) {
            return;
        }

        index = -1;
        rangeStart = 0;
        rangeEnd = 0;
        option = 0;
        tag = 0;
        // Starting base and top at 4 leaves free slots below base, so start can be prepended after
        // the scan.
        intervals.top = 4;
        intervals.base = 4;

        this.option = option1;
        this.tag = tag1;

        int rulesFound = 0;

        context.text.setIndex(start);
        int c = CodePoints2.currentCodePoint(context.text);
        short category = (short) context.ruleData.categoryTrie.get(c);

        // characters whose category is below this value are skipped
        final int breakIteratorSkipCategory = context.ruleData.table.ruleCategoryStart;

        while (true) {
            int position = context.text.getIndex();
            if (position < end && category < breakIteratorSkipCategory) {
                c = CodePoints2.nextCodePoint(context.text);
                category = (short) context.ruleData.categoryTrie.get(c);
                continue;
            }
            if (position >= end) {
                break;
            }

            BreakRule r = null;
            // Searches the shared cache without locking first; the lock is taken only when no
            // cached rule matches.
            for (BreakRule cached : BreakScanner.ruleCache) {
                if (cached.matches(c)) {
                    r = cached;
                    break;
                }
            }
            if (r == null) {
                synchronized (BreakScanner.ruleCache) {
                    // look again while holding the lock before creating a new rule
                    for (BreakRule cached : BreakScanner.ruleCache) {
                        if (cached.matches(c)) {
                            r = cached;
                            break;
                        }
                    }
                    if (r == null) {
                        // Picks a rule from the code point's property value, treating 20 and 22
                        // like 17; cases 28 and 38 fall back to a built-in rule when RuleFactory
                        // throws MissingResourceException.
                        int type = CharUtil2.getPropertyMask(c, 4106);
                        if (type == 22 || type == 20) {
                            type = 17;
                        }
                        try {
                            switch (type) {
                                case 17:
                                    r = new WordRule(false);
                                    break;
                                case 18:
                                    r = new WordRule(true);
                                    break;
                                case 23:
                                    r = new SymbolRule();
                                    break;
                                case 28:
                                    try {
                                        r = RuleFactory.create(type, RuleFactory.typeFor(type));
                                    } catch (MissingResourceException ime) {
                                        r = new HangulRule();
                                    }
                                    break;
                                case 24:
                                    r = new ParticleRule();
                                    break;
                                case 38:
                                    try {
                                        r = RuleFactory.create(type, RuleFactory.typeFor(type));
                                    } catch (MissingResourceException ime) {
                                        r = new FallbackRule();
                                    }
                                    break;
                                default:
                                    DefaultRule defaultRule = BreakScanner.defaultRule;
                                    r = defaultRule;
                                    defaultRule.addCodePoint(c);
                            }
                        } catch (IOException e) {
                            // An IOException while creating a rule leaves r null, so no rule runs
                            // for this code point.
                            r = null;
                        }

                        // the shared default rule is never cached
                        if (r != null && r != BreakScanner.defaultRule) {
                            BreakScanner.ruleCache.add(r);
                        }
                    }
                }
            }

            if (r != null) {
                // The counts returned by the rules are summed and later checked against the number
                // of entries in intervals.
                rulesFound += r.apply(context.text, end, intervals, context.breakMode);
            }
            c = CodePoints2.currentCodePoint(context.text);
            category = (short) context.ruleData.categoryTrie.get(c);
        }

        // Brackets the found boundaries with start and end: with start 0, end 12 and rule
        // boundaries [4, 8], intervals becomes [0, 4, 8, 12] and the range is 0 to 12. When
        // nothing was found, index stays -1.
        if (rulesFound > 0) {
            assert rulesFound == intervals.top - intervals.base;
            if (start < intervals.get(0)) {
                assert intervals.base > 0;
                intervals.stack[--intervals.base] = start;
            }
            if (end > intervals.peek()) {
                intervals.push(end);
            }

            index = 0;
            rangeStart = intervals.get(0);
            rangeEnd = intervals.peek();
        }
    }
}
