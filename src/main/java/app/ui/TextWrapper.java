/*
 * Wraps text to a width counted in characters while keeping inline markup. parseMarkup strips
 * color tags of the form [#...] and recognised {NAME} markers into a plain string plus labels
 * positioned by code point. wrapText measures and breaks only that plain string, and applyMarkup
 * then aligns plain and wrapped code points to put each label back. Breaking uses one of three
 * shared static boundary iterators, locked during use because setText changes their state.
 * collapseNewlines can rejoin single line breaks before wrapping, and the trimming helpers decide
 * which pieces reach the output; truncate separately assembles a string from typed tokens under
 * character and width budgets.
 */
package app.ui;

import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.lang.UProperty;
import com.ibm.icu.text.UnicodeSet;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public abstract class TextWrapper {
    /**
     * Created once at class initialisation with the locale LocaleHolder gives at that moment;
     * wrapText picks the character, word or sentence field for break type 0, 1 or 2 and holds its
     * lock for a whole wrap, because setText replaces the iterator's state.
     */
    public static final TextBoundary wordIterator = TextBoundary.getInstance(1, LocaleHolder.getLocale());
    public static final TextBoundary sentenceIterator = TextBoundary.getInstance(2, LocaleHolder.getLocale());
    public static final TextBoundary characterIterator = TextBoundary.getInstance(0, LocaleHolder.getLocale());
    /**
     * Frozen after the pattern is applied, so the set cannot change later; collapseNewlines keeps
     * a single line break after any character in it.
     */
    public static final UnicodeSet sentenceTerminators;

    static {
        UnicodeSet set = new UnicodeSet();
        set.applyPattern("[:Sentence_Terminal:]");
        sentenceTerminators = set.freeze();
    }

    /**
     * Shared by every markup-free result of parseMarkup, so adding to it would add markup to all
     * of those results.
     */
    public static final ArrayList<Label2> emptyMarkups = new ArrayList<>(0);
    /**
     * Shared empty result for applyMarkup when the target text holds no "..." run.
     */
    public static final int[] noEllipsisPositions = new int[0];

    /**
     * The argument order differs from wrapText, with width before text; lines are separated by
     * "\n" and single newlines are collapsed first.
     */
    public static String wrapCollapsed(int breakType, int w, String text) {
        return wrapText(breakType, text, w, null, true);
    }

    /**
     * Same as wrapCollapsed, except newlines in the text are kept as they are before wrapping.
     */
    public static String wrapKeepNewlines(int breakType, int w, String text) {
        return wrapText(breakType, text, w, null, false);
    }

    /**
     * Width w counts chars of the markup-free text, so color tags and most markers use no width,
     * while a DOTDOTDOT marker counts as three. lineSeparator is handed to String.split, which
     * reads it as a regular expression, and is appended literally after each cut piece. breakType
     * is checked only once the text is longer than w, so an unknown type with short text returns
     * without error.
     */
    public static String wrapText(int breakType, String text, int w, String lineSeparator, boolean collapseNewlines) {
        if (w < 1 || text == null) {
            throw new IllegalArgumentException();
        } else {
            if (lineSeparator == null) {
                lineSeparator = "\n";
            }
            // From here on text is parseMarkup's plain text; markupText keeps the labels and their
            // code point positions for the applyMarkup calls below.
            ItemGroup2 markupText = parseMarkup(text);
            text = markupText.name;
            if (collapseNewlines) {
                text = collapseNewlines(text);
            }
            // Text no longer than the width needs no breaking; markup is still reapplied because
            // parseMarkup removed it.
            if (text.length() <= w) {
                return markupText.hasItems() ? applyMarkup(text, markupText) : text;
            } else {
                StringBuilder result = new StringBuilder(text.length() + 8);
                StringBuilder line = new StringBuilder(text.length());
                // Limit -1 keeps trailing empty strings, so "a\n" splits into "a" and "", and the
                // empty last line still goes through the loop.
                String[] inputLines = text.split(lineSeparator, -1);
                TextBoundary it;
                switch (breakType) {
                    case 0 :
                        it = characterIterator;
                        break;
                    case 1 :
                        it = wordIterator;
                        break;
                    case 2 :
                        it = sentenceIterator;
                        break;
                    default :
                        throw new IllegalArgumentException(TextFormat.formatWithIndex("Unknown break iterator type: ",
                                breakType));
                }

                // Holding the iterator's monitor keeps other wrapText calls from running setText
                // on the same shared instance between the steps below.
                synchronized (it) {
                    for (int lineCount = 0; lineCount < inputLines.length; ++lineCount) {
                        String paragraph = inputLines[lineCount];
                        line.setLength(0);
                        // An empty input line becomes "\n" so it survives as a blank line; lines
                        // with visible characters lose surrounding whitespace, while lines made
                        // only of whitespace or control characters (see isPlain) stay unchanged.
                        if (paragraph.isEmpty()) {
                            paragraph = "\n";
                        } else if (!isPlain(paragraph)) {
                            paragraph = trimWhitespace(paragraph);
                        }

                        line.append(paragraph);
                        // Each pass cuts one piece from the front of line and appends it with a
                        // separator, until what remains fits into w.
                        while (line.length() > 0) {
                            // The fitting tail ends this input line. A separator follows it only
                            // if more input lines come and the tail has visible characters, so an
                            // empty line's own "\n" gets no extra separator.
                            if (line.length() <= w) {
                                String remainder = line.toString();
                                boolean remainderIsPlain = isPlain(remainder);
                                if (!remainderIsPlain) {
                                    remainder = trimWhitespace(remainder);
                                }

                                result.append(remainder);
                                if (lineCount != inputLines.length - 1 && !remainderIsPlain) {
                                    result.append(lineSeparator);
                                }
                                break;
                            }

                            String lineStr = line.toString();
                            it.setText(lineStr);
                            // Boundaries are visited from the end backward; previous() returning
                            // -1 means no earlier boundary exists.
                            int boundary = it.last();
                            int previousBoundary = it.previous();
                            int breakPos;

                            // walk back from the end to the last boundary that fits into the width
                            while (true) {
                                // Example, if the iterator reports boundaries 0, 5, 6, 11, 12 and
                                // 15 for "hello world foo" with w = 11: 15 and 12 are passed over
                                // as too far, 11 is taken, "hello world" is emitted and " foo"
                                // remains. If no boundary fits, breakPos ends as the earliest
                                // boundary, and a 0 there is raised to 1 below.
                                breakPos = boundary;
                                boundary = previousBoundary;
                                if (boundary == -1) {
                                    break;
                                }
                                if (breakPos > w) {
                                    previousBoundary = it.previous();
                                    continue;
                                }

                                // keep closing punctuation and the like on the current line
                                if (breakType != 2 && breakPos < lineStr.length()) {
                                    // Checked only when the break lies inside the string; if the
                                    // code point starting there has one of the listed LINE_BREAK
                                    // values, the break moves past it, so it ends the current line
                                    // even though the piece then exceeds w by that code point.
                                    // Sentence mode skips this.
                                    int cp = Character.codePointAt(lineStr, breakPos);
                                    int cpType = UCharacter.getIntPropertyValue(cp, UProperty.LINE_BREAK);
                                    switch (cpType) {
                                        case 8 :
                                        case 11 :
                                        case 16 :
                                        case 18 :
                                        case 36 :
                                            breakPos += Character.charCount(cp);
                                    }
                                }
                                break;
                            }

                            // A break of at least 1 makes each pass remove something, so the loop
                            // always ends; the upper clamp bounds the break to the line.
                            if (breakPos < 1) {
                                breakPos = 1;
                            } else if (breakPos > line.length()) {
                                breakPos = line.length();
                            }
                            // The cut text is trimmed, but whitespace left at the front of line
                            // stays until the next cut or the fitting tail trims it.
                            String lineSubstr = trimWhitespace(line.substring(0, breakPos));
                            line.delete(0, breakPos);
                            // Pieces that were only whitespace add nothing, not even a separator,
                            // so they produce no blank lines.
                            if (!lineSubstr.isEmpty()) {
                                result.append(lineSubstr).append(lineSeparator);
                            }
                        }
                    }
                }

                // Label positions refer to the unwrapped plain text; applyMarkup aligns them to
                // this result, which has added line breaks and trimmed whitespace.
                String res = result.toString();
                return markupText.hasItems() ? applyMarkup(res, markupText) : res;
            }
        }
    }

    /**
     * targetText is matched against markupText.name after edits that insert "\n", change
     * whitespace or drop characters. Each label is inserted at its aligned position, except dot
     * markers, whose label replaces a "..." run in the target. Without labels, or with a null or
     * empty target, targetText comes back unchanged.
     */
    public static String applyMarkup(String targetText, ItemGroup2 markupText) {
        if (!markupText.hasItems()) {
            return targetText;
        } else if (targetText != null && !targetText.isEmpty()) {
            String plainText = markupText.name;
            String plain = plainText;
            List<Label2> markups = markupText.items;
            // Positions are in code points, matching the indices parseMarkup stored in each
            // label's weight.
            int plainCpCount = plain.codePointCount(0, plain.length());
            // The extra slot maps the position just past the last plain code point, where a label
            // at the very end sits.
            int mapLength = plainCpCount + 1;
            int[] plainPosToTargetPos = new int[mapLength];
            int plainIdx = 0;
            int targetIdx = 0;
            int mapIdx = 0;
            int targetCpIdx = 0;

            // map each plain code point to its code point index in the target (-1: dropped, -2: not reached)
            while (plainIdx < plain.length() && targetIdx < targetText.length()) {
                int actualPlainCp = Character.codePointAt(plain, plainIdx);
                int actualTargetCp = Character.codePointAt(targetText, targetIdx);
                // Whitespace matches any whitespace, so a space turned into a line break still
                // aligns. Example: plain "abcd" against target "ab\ncd" gives the map 0, 1, 3, 4
                // and 5 for the end, since the inserted "\n" is stepped over by the next branch,
                // which advances only the target side.
                if (actualPlainCp == actualTargetCp || UCharacter.isWhitespace(
                        actualPlainCp) && UCharacter.isWhitespace(actualTargetCp)) {
                    plainPosToTargetPos[mapIdx++] = targetCpIdx++;
                    plainIdx += Character.charCount(actualPlainCp);
                    targetIdx += Character.charCount(actualTargetCp);
                } else if (actualTargetCp == 10) {
                    ++targetIdx;
                    ++targetCpIdx;
                } else {
                    // A plain code point with no counterpart here, such as whitespace removed by
                    // trimming, is marked -1 and only the plain side advances.
                    plainPosToTargetPos[mapIdx++] = -1;
                    plainIdx += Character.charCount(actualPlainCp);
                }
            }

            // Trailing line breaks in the target are consumed so the end slot points past them.
            while (targetIdx < targetText.length()
                    && Character.codePointAt(targetText, targetIdx) == 10) {
                ++targetIdx;
                ++targetCpIdx;
            }

            // -2 marks plain code points never compared because the target ran out; below, when no
            // later mapped position exists, -1 falls back to the target's end while -2 drops the
            // label.
            while (mapIdx < plainCpCount) {
                plainPosToTargetPos[mapIdx++] = -2;
            }

            plainPosToTargetPos[plainCpCount] = targetCpIdx;
            int targetCpCount = targetText.codePointCount(0, targetText.length());
            int ellipsisCount = 0;

            // Counts non-overlapping "..." runs, e.g. "....." counts once; every run in the target
            // counts, whether it came from a marker or from the text itself.
            for (int searchPos = 0; (searchPos = targetText.indexOf("...", searchPos)) != -1; searchPos += 3) {
                ++ellipsisCount;
            }

            int[] ellipsisPositions;
            if (ellipsisCount == 0) {
                ellipsisPositions = noEllipsisPositions;
            } else {
                ellipsisPositions = new int[ellipsisCount];
                int searchPos = 0;

                // Stored values are char offsets, not code point positions, and are used directly
                // as replacement bounds.
                for (int k = 0; k < ellipsisCount; ++k) {
                    searchPos = targetText.indexOf("...", searchPos);
                    ellipsisPositions[k] = searchPos;
                    searchPos += 3;
                }
            }

            // Ellipses are paired with dot markers purely in order: the n-th dot marker that
            // resolves to a position replaces the n-th "..." run, whatever that marker's mapped
            // position is.
            int usedEllipses = 0;
            List<Replacement> replacements = new ArrayList<>();
            boolean inColorSpan = false;
            boolean hasColorReturn = false;

            // The loop index i goes into each replacement so labels at the same offset keep their
            // markup order after sorting.
            for (int i = 0; i < markups.size(); ++i) {
                Label2 markup = markups.get(i);
                // weight holds the label's code point position in the plain text, as set by
                // parseMarkup.
                plainIdx = markup.weight;
                MarkupKind type = markup.callback;
                int posValue;
                boolean found;
                if (type == MarkupKind.DOTDOTDOT) {
                    if (plainIdx < mapLength) {
                        posValue = plainPosToTargetPos[plainIdx];
                        // A dropped position borrows the next mapped one to its right, so the
                        // label attaches before the following surviving character.
                        if (posValue < 0) {
                            found = false;
                            while (++plainIdx < mapLength) {
                                if (plainPosToTargetPos[plainIdx] >= 0) {
                                    posValue = plainPosToTargetPos[plainIdx];
                                    found = true;
                                    break;
                                }
                            }

                            if (!found) {
                                // Only -2 reaches the skip: the marker lies beyond what the target
                                // covers; a -1 with nothing mapped after it goes to the end
                                // instead.
                                if (posValue != -1) {
                                    continue;
                                }
                                posValue = targetCpCount;
                            }
                        }
                    } else {
                        posValue = targetCpCount;
                    }

                    // Markers beyond the available "..." runs are dropped; each replacement covers
                    // exactly the three dots.
                    if (posValue >= 0 && usedEllipses < ellipsisPositions.length) {
                        int bytePos = ellipsisPositions[usedEllipses];
                        ++usedEllipses;
                        replacements.add(new Replacement(bytePos, bytePos + 3, i, true, markup.label));
                    }
                } else {
                    if (plainIdx < mapLength) {
                        posValue = plainPosToTargetPos[plainIdx];
                        if (posValue < 0) {
                            found = false;
                            while (++plainIdx < mapLength) {
                                if (plainPosToTargetPos[plainIdx] >= 0) {
                                    posValue = plainPosToTargetPos[plainIdx];
                                    found = true;
                                    break;
                                }
                            }

                            if (!found) {
                                // An unresolved -2 becomes -1, which skips the insertion below but
                                // still lets the color tracking at the end of this branch see the
                                // marker.
                                posValue = posValue == -1 ? targetCpCount : -1;
                            }
                        }
                    } else {
                        posValue = targetCpCount;
                    }

                    if (posValue >= 0) {
                        int bytePos;
                        if (posValue <= 0) {
                            bytePos = 0;
                        } else if (posValue >= targetText.codePointCount(0, targetText.length())) {
                            bytePos = targetText.length();
                        } else {
                            bytePos = targetText.offsetByCodePoints(0, posValue);
                        }

                        // start equals end, so the label is inserted without removing target text.
                        replacements.add(new Replacement(bytePos, bytePos, i, false, markup.label));
                    }

                    // A start dropped from the target still opens a span here; an end that could
                    // not be placed while a span is open sets hasColorReturn.
                    if (type == MarkupKind.COLOR_START) {
                        inColorSpan = true;
                    } else if (type == MarkupKind.COLOR_END) {
                        if (posValue >= 0) {
                            inColorSpan = false;
                        } else if (inColorSpan) {
                            hasColorReturn = true;
                        }
                    }
                }
            }

            // a color span whose end marker got lost is closed at the end of the text
            if (hasColorReturn) {
                // Index markups.size() sorts this closer after every other label at the final
                // offset.
                replacements.add(new Replacement(targetText.length(), targetText.length(), markups.size(), false, "[#]"));
            }

            // Sorting by start and then markup order lets the copy loop below walk the target once
            // from left to right.
            replacements.sort(positionComparator);
            // An estimate of the target length plus every label's length.
            int capacity = targetText.length();

            for (Label2 seg : markups) {
                capacity += seg.label.length();
            }

            StringBuilder result = new StringBuilder(capacity);
            int targetPos = 0;

            // Target text between replacements is copied through; a dot replacement then skips its
            // three dots, while an insertion resumes at its own start.
            for (Replacement r : replacements) {
                result.append(targetText, targetPos, r.start);
                result.append(r.text);
                if (r.skipToEnd) {
                    targetPos = r.end;
                } else {
                    targetPos = r.start;
                }
            }

            // Copies whatever follows the last replacement.
            if (targetPos < targetText.length()) {
                result.append(targetText, targetPos, targetText.length());
            }

            return result.toString();
        } else {
            return targetText;
        }
    }

    /**
     * "[#" up to the next "]" is a color label, where "[#]" alone ends a color and anything else
     * starts one; "{NAME}" is a label when NAME resolves to a MarkupKind; everything else is
     * copied as plain text. Example: "[#x]Hi[#]" gives plain "Hi" with a COLOR_START at 0 and a
     * COLOR_END at 2.
     */
    public static ItemGroup2 parseMarkup(String text) {
        if (text != null && !text.isEmpty()) {
            // Without a '[' or '{' no markup can exist, so the text is its own plain text, with
            // the shared empty list and no position map.
            if (text.indexOf(91) != -1 || text.indexOf(123) != -1) {
                StringBuilder plain = new StringBuilder(text.length());
                ArrayList<Label2> markups = new ArrayList<>();
                // Indexed by char offset in the original text, with one extra slot for its end,
                // each entry holds the plain-text char offset at that point; label positions are
                // counted in code points through plainPos instead.
                int[] plainPosToOriginalPos = new int[text.length() + 1];
                int pos = 0;
                int plainPos = 0;

                String match;
                int plainLength;
                while (pos < text.length()) {
                    char ch;
                    int posbk;
                    int nextPos;
                    // A "[#" with no later "]" is not a tag and falls through to the brace and
                    // plain-character handling.
                    if ((ch = text.charAt(pos)) == '[' && (posbk = pos + 1) < text.length() && text.charAt(posbk) == '#' && (posbk = text.indexOf(']', pos + 2)) != -1) {
                        nextPos = posbk + 1;
                        match = text.substring(pos, nextPos);
                        MarkupKind kind;
                        if (match.equals("[#]")) {
                            kind = MarkupKind.COLOR_END;
                        } else {
                            kind = MarkupKind.COLOR_START;
                        }

                        markups.add(new Label2(match, plainPos, kind));
                        plainLength = plain.length();

                        // Every char of the tag maps to the plain offset where the tag stood,
                        // since the tag adds no plain text.
                        while (pos <= posbk) {
                            plainPosToOriginalPos[pos++] = plainLength;
                        }

                        pos = nextPos;
                    } else {
                        int spanStart;
                        // A '{' without a later '}' is copied as an ordinary character.
                        if (ch == '{' && (posbk = text.indexOf('}', spanStart = pos + 1)) != -1) {
                            nextPos = posbk + 1;
                            match = text.substring(pos, nextPos);
                            String typeName = match.substring(1, match.length() - 1);
                            MarkupKind kind = null;
                            if (typeName != null) {
                                try {
                                    // valueOf needs the exact constant name; when it fails, the
                                    // first kind in declaration order whose non-null prefix begins
                                    // the name is used.
                                    kind = MarkupKind.valueOf(typeName);
                                } catch (IllegalArgumentException e) {
                                    // fall back to a kind whose prefix starts the name
                                    MarkupKind[] kinds = MarkupKind.values();
                                    int kindCount = kinds.length;

                                    for (int k = 0; k < kindCount; ++k) {
                                        MarkupKind mt = kinds[k];
                                        if (mt.prefix != null && typeName.startsWith(mt.prefix)) {
                                            kind = mt;
                                            break;
                                        }
                                    }
                                }
                            }

                            // An unresolved name is not markup: control drops to the code below,
                            // which copies only the '{' and moves on one code point, so the name
                            // and '}' are then copied as text as well.
                            if (kind != null) {
                                markups.add(new Label2(match, plainPos, kind));
                                plainLength = plain.length();
                                int offset;
                                // The dot marker leaves "..." in the plain text, so wrapping
                                // counts three characters for it and applyMarkup can later find
                                // those dots; the opening brace maps to before them and the rest
                                // of the marker to after them.
                                if (kind == MarkupKind.DOTDOTDOT) {
                                    plainPosToOriginalPos[pos] = plainLength;

                                    for (offset = spanStart; offset <= posbk; ++offset) {
                                        plainPosToOriginalPos[offset] = plainLength + 3;
                                    }

                                    plain.append("...");
                                    plainPos += 3;
                                } else {
                                    // Other brace markers map every char to the current plain
                                    // offset, like color tags.
                                    for (offset = pos; offset <= posbk; plainPosToOriginalPos[offset++] = plainLength) {
                                    }
                                }

                                pos = nextPos;
                                continue;
                            }
                        }

                        // Ordinary characters are copied one code point at a time; plainPos counts
                        // code points while plain.length() counts chars.
                        plainPosToOriginalPos[pos] = plain.length();
                        int cp = Character.codePointAt(text, pos);
                        plain.appendCodePoint(cp);
                        ++plainPos;
                        pos += Character.charCount(cp);
                        // Both chars of a surrogate pair map to the same plain offset.
                        if (Character.charCount(cp) == 2) {
                            plainPosToOriginalPos[pos - 1] = plainPosToOriginalPos[pos - 2];
                        }
                    }
                }

                // The end slot maps the end of the original to the end of the plain text.
                plainPosToOriginalPos[text.length()] = plain.length();
                return new ItemGroup2(plain.toString(), markups, plainPosToOriginalPos);
            } else {
                return new ItemGroup2(text, emptyMarkups, null);
            }
        } else {
            // Null or empty text passes through the same way, so a null text yields a null plain
            // text.
            return new ItemGroup2(text, emptyMarkups, null);
        }
    }

    /**
     * Orders replacements by char offset and, for equal offsets, by the markup index stored in
     * each.
     */
    public static final Comparator<Replacement> positionComparator = Comparator.comparingInt((Replacement r) -> {
        return r.start;
    }).thenComparingInt((r) -> {
        return r.index;
    });

    /**
     * Runs of two or more '\n' become exactly "\n\n"; a single '\n' stays after a sentence
     * terminator, ignoring whitespace before it, and is otherwise removed, with a space in its
     * place only when the characters on both sides allow it. Examples: "a\n\n\nb" gives "a\n\nb",
     * and "Done.\nNext" is unchanged.
     */
    public static String collapseNewlines(String text) {
        if (text != null && !text.isEmpty()) {
            // Text without '\n' comes back as the same instance.
            if (text.indexOf(10) == -1) {
                return text;
            } else {
                StringBuilder result = new StringBuilder(text.length());
                int pos = 0;

                while (pos < text.length()) {
                    char ch;
                    if ((ch = text.charAt(pos)) != '\n') {
                        result.append(ch);
                        ++pos;
                    } else {
                        int newlineCount;
                        // Counts the run of consecutive '\n' and leaves pos on the first other
                        // character.
                        for (newlineCount = 0; pos < text.length(); ++newlineCount) {
                            if (text.charAt(pos) != '\n') {
                                break;
                            }

                            ++pos;
                        }

                        if (newlineCount >= 2) {
                            result.append("\n\n");
                        } else {
                            // Walks back over trailing whitespace of the output to find the last
                            // visible char, with 0 standing for none.
                            int index = result.length() - 1;

                            char prev;
                            while (true) {
                                if (index < 0) {
                                    prev = 0;
                                    break;
                                }

                                prev = result.charAt(index);
                                if (!UCharacter.isWhitespace(prev)) {
                                    break;
                                }

                                --index;
                            }

                            if (prev != 0 && sentenceTerminators.contains(prev)) {
                                result.append('\n');
                            } else {
                                // a single line break inside a sentence becomes a space where the neighbours allow it
                                int actualOutputCpBefore = -1;
                                // The characters on each side of the break are found by skipping
                                // code points of ICU general category type 16; -1 remains when a
                                // side is empty.
                                int outputPos = result.length();

                                CharSequence actualNextSegment;
                                for (actualNextSegment = text.subSequence(pos, text.length()); outputPos > 0; outputPos -= Character.charCount(actualOutputCpBefore)) {
                                    actualOutputCpBefore = Character.codePointBefore(result, outputPos);
                                    if (UCharacter.getType(actualOutputCpBefore) != 16) {
                                        break;
                                    }
                                }

                                int actualInputCpAfter = -1;

                                for (outputPos = 0; outputPos < actualNextSegment.length(); outputPos += Character.charCount(actualInputCpAfter)) {
                                    actualInputCpAfter = Character.codePointAt(actualNextSegment, outputPos);
                                    if (UCharacter.getType(actualInputCpAfter) != 16) {
                                        break;
                                    }
                                }

                                // Any failing check drops the newline with nothing in its place,
                                // so the two sides are joined directly.
                                if (actualOutputCpBefore != -1 && actualInputCpAfter != -1) {
                                    if (!UCharacter.isWhitespace(actualOutputCpBefore) && !UCharacter.isWhitespace(actualInputCpAfter)) {
                                        boolean canBreakBefore;
                                        outputPos = UCharacter.getIntPropertyValue(actualOutputCpBefore, UProperty.LINE_BREAK);
                                        canBreakBefore = outputPos != 17 && outputPos != 20 && outputPos != 22;

                                        boolean canBreakAfter;
                                        outputPos = UCharacter.getIntPropertyValue(actualInputCpAfter, UProperty.LINE_BREAK);
                                        canBreakAfter = outputPos != 17 && outputPos != 20 && outputPos != 22;

                                        if (canBreakBefore && canBreakAfter && (result.length() == 0 || !UCharacter.isWhitespace(result.charAt(result.length() - 1)))) {
                                            result.append(' ');
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                return result.toString();
            }
        } else {
            return text;
        }
    }

    /**
     * True for null, empty, or text made only of White_Space code points and code points 0 to 31
     * or 127 to 159; any other code point makes it false. wrapText uses this to leave such lines
     * untrimmed and to withhold their separator.
     */
    public static boolean isPlain(String text) {
        if (text != null && !text.isEmpty()) {
            int cp;
            for (int i = 0; i < text.length(); i += Character.charCount(cp)) {
                cp = text.codePointAt(i);
                if (!UCharacter.hasBinaryProperty(cp, UProperty.WHITE_SPACE) && (cp < 0 || cp > 159 || cp > 31 && cp < 127)) {
                    return false;
                }
            }

            return true;
        } else {
            return true;
        }
    }

    /**
     * Returns the index of the first non-whitespace code point in [beginIndex, endIndex), or
     * endIndex when there is none.
     */
    public static int skipLeadingWhitespace(int beginIndex, int endIndex, CharSequence cs) {
        int cp;
        int index = beginIndex;
        for (; index < endIndex; index += Character.charCount(cp)) {
            cp = Character.codePointAt(cs, index);
            if (!UCharacter.isWhitespace(cp)) {
                break;
            }
        }

        return index;
    }

    /**
     * Whitespace is judged per code point by UCharacter.isWhitespace; the same instance comes back
     * when nothing is trimmed, and "" when everything is whitespace.
     */
    public static String trimWhitespace(String str) {
        if (str == null) {
            return null;
        } else if (str.isEmpty()) {
            return str;
        } else {
            int len = str.length();
            int st = skipLeadingWhitespace(0, len, str);

            int cp;
            int end = len;
            // The end scan stops at st, so an all-whitespace string ends with end equal to st and
            // an empty result.
            for (; end > st; end -= Character.charCount(cp)) {
                cp = Character.codePointBefore(str, end);
                if (!UCharacter.isWhitespace(cp)) {
                    break;
                }
            }

            return st == 0 && end == str.length() ? str : str.substring(st, end);
        }
    }

    /**
     * Same trimming as trimWhitespace over [beginIndex, endIndex) of any CharSequence; a String
     * range covering its whole length comes back as the same instance.
     */
    public static String substringTrimmed(int beginIndex, int endIndex, CharSequence cs) {
        beginIndex = skipLeadingWhitespace(beginIndex, endIndex, cs);

        int cp;
        int trimmedEndIndex = endIndex;
        for (; trimmedEndIndex > beginIndex; trimmedEndIndex -= Character.charCount(cp)) {
            cp = Character.codePointBefore(cs, trimmedEndIndex);
            if (!UCharacter.isWhitespace(cp)) {
                break;
            }
        }

        if (cs instanceof String) {
            String str = (String)cs;
            return beginIndex == 0 && trimmedEndIndex == str.length() ? str : str.substring(beginIndex, trimmedEndIndex);
        } else {
            return cs instanceof StringBuilder ? ((StringBuilder)cs).substring(beginIndex, trimmedEndIndex) : cs.subSequence(beginIndex, trimmedEndIndex).toString();
        }
    }

    /**
     * Dispatches on the ordinal of each token's handle, so reordering that enum's constants
     * changes which case runs. nchars and width accumulate across tokens, and the loop stops after
     * any token that brings nchars to maxChars or width to maxWidth; the result carries the text
     * with both totals.
     */
    public static NamedRange truncate(List<NamedHandle2> tokens, int maxChars, int minChars, int maxWidth, int charWidth, int ellipsisCount) {
        StringBuilder output = new StringBuilder();
        int nchars = 0;
        int width = 0;
        Iterator<NamedHandle2> iterator = tokens.iterator();

        while (iterator.hasNext()) {
            NamedHandle2 token = iterator.next();
            String str;
            int elen;
            int result;
            switch (token.handle.ordinal()) {
                case 0:
                    result = maxChars - nchars;
                    // A charWidth of 0 means width never limits the text taken.
                    if (charWidth == 0) {
                        elen = Integer.MAX_VALUE;
                    } else {
                        elen = (maxWidth - width) / charWidth;
                    }

                    // Example: maxChars 10 with 4 used, maxWidth 100 with 40 used and charWidth 8
                    // gives min(6, 60 / 8 = 7) = 6 chars taken from the label.
                    elen = Math.min(result, elen);
                    str = token.label;
                    if (str.length() > elen) {
                        str = str.substring(0, elen);
                    }

                    output.append(str);
                    nchars += str.length();
                    width += str.length() * charWidth;
                    break;
                case 1:
                    // drop everything up to the first line break of the output
                    int pos = output.indexOf("\n");
                    // The cut happens only when the newline lies before the last two chars of the
                    // output; nchars and width keep counting the removed characters.
                    if (pos >= 0 && pos < output.length() - 2) {
                        output = new StringBuilder(output.substring(pos + 1));
                    }

                    // Once minChars is reached this token ends truncation early with the text so
                    // far.
                    if (nchars >= minChars) {
                        return new NamedRange(output.toString(), nchars, width);
                    }
                    break;
                case 2:
                    // the hexadecimal part after '_' counts in units of 33
                    str = token.label;
                    // Without '_', indexOf gives -1 and the whole label is parsed; non-hex text
                    // throws NumberFormatException. Example: "x_a" adds 10 * 33 = 330 to width.
                    str = str.substring(str.indexOf('_') + 1);
                    result = Integer.parseInt(str, 16);
                    width += result * 33;
                    break;
                case 3:
                    int remain = maxChars - nchars;
                    if (charWidth == 0) {
                        elen = Integer.MAX_VALUE;
                    } else {
                        elen = (maxWidth - width) / charWidth;
                    }

                    elen = Math.min(remain, elen);
                    // The dot count is also capped by ellipsisCount, e.g. 3 with room for 5 yields
                    // "...".
                    elen = Math.min(ellipsisCount, elen);

                    for (result = 0; result < elen; ++result) {
                        output.append(".");
                    }

                    nchars += elen;
                    width += elen * charWidth;
                    break;
                default:
                    break;
            }

            // Checked after every token, including width-only ones, so such a token can end the
            // loop without adding characters.
            if (nchars >= maxChars || width >= maxWidth) {
                break;
            }
        }

        // The text may hold fewer characters than nchars when a line-break token cut its front.
        return new NamedRange(output.toString(), nchars, width);
    }
}
