/*
 * Escapes a string code point by code point, using a lazily compiled UnicodeSetBuilder. Code
 * points in printableSet are always hex-escaped. Of the others, those outside the compiled set are
 * copied unchanged, and the rest are either wrapped in single-quoted runs, when single quoting is
 * enabled, or hex-escaped. Each setter clears the cached set, so the next escape call rebuilds it.
 */
package app.ui;

public final class JavaStringEscaper {
    public int endIndex;
    public final UnicodeSetBuilder baseSet;
    public UnicodeSetBuilder includes;
    public UnicodeSetBuilder excludes;
    public int startIndex;
    public final UnicodeSetBuilder printableSet;
    public boolean quoteSingle;
    public String label;
    public transient UnicodeSetBuilder compiled;

    public JavaStringEscaper() {
        this.baseSet = new UnicodeSetBuilder();
        this.includes = new UnicodeSetBuilder();
        this.excludes = new UnicodeSetBuilder();
        this.printableSet = new UnicodeSetBuilder();
        this.quoteSingle = false;
        this.compiled = null;
    }

    public final JavaStringEscaper setIncludes(UnicodeSetBuilder includes) {
        // A builder that is not frozen is replaced by a new UnicodeSetBuilder built from it; a
        // frozen one is stored as given.
        if (!includes.isFrozen()) {
            includes = new UnicodeSetBuilder(includes);
        }
        this.includes = includes;
        this.compiled = null;
        return this;
    }

    public final JavaStringEscaper setExcludes(UnicodeSetBuilder excludes) {
        if (!excludes.isFrozen()) {
            excludes = new UnicodeSetBuilder(excludes);
        }
        this.excludes = excludes;
        this.compiled = null;
        return this;
    }

    public final JavaStringEscaper enableSingleQuoting() {
        this.quoteSingle = true;
        this.compiled = null;
        return this;
    }

    public final String escape(final String input) {
        // state is s_strlit while a single-quoted run is open
        final int s_escst = -1;
        final int s_strlit = -2;
        // Built from includes plus baseSet, inverted, with excludes added, then inverted again.
        // With single quoting it is inverted once more and the apostrophe (39) is added. Direct
        // changes to baseSet leave this cache in place.
        if (this.compiled == null) {
            final UnicodeSetBuilder set;
            this.compiled = set = new UnicodeSetBuilder().addAll(this.includes).addAll(this.baseSet);
            set.invert();
            set.addAll(this.excludes);
            set.invert();
            if (this.quoteSingle) {
                set.invert();
                set.add(39);
            }
        }
        final StringBuffer out = new StringBuffer();
        int state = s_escst;
        int cp;
        for (int l = 0; l < input.length(); l = CodePointMap.charCount(cp) + l) {
            cp = CodePointMap.codePointAt(l, input);
            if (this.printableSet.contains(cp)) {
                // A printable code point first closes any open quoted run.
                if (state == s_strlit) {
                    out.append('\'');
                    state = s_escst;
                }
                if (cp <= 65535) {
                    out.append("\\u").append(HexDigits.format(4, cp));
                    continue;
                }
            } else {
                if (!this.compiled.contains(cp)) {
                    if (state == s_strlit) {
                        out.append('\'');
                        state = s_escst;
                    }
                    CodePointMap.appendCodePoint(out, cp);
                    continue;
                }
                // Inside a run the code point is copied, and an apostrophe is doubled, so it's
                // written within a run comes out as it''s.
                if (state == s_strlit) {
                    CodePointMap.appendCodePoint(out, cp);
                    if (this.quoteSingle && cp == 39) {
                        out.append('\'');
                    }
                    continue;
                }
                if (this.quoteSingle) {
                    // Outside a run, an apostrophe becomes two apostrophes without opening a run;
                    // any other code point opens one.
                    if (cp == 39) {
                        out.append('\'');
                        out.append('\'');
                        continue;
                    }
                    out.append('\'');
                    CodePointMap.appendCodePoint(out, cp);
                    state = s_strlit;
                    continue;
                }
                if (cp <= 65535) {
                    out.append("\\u").append(HexDigits.format(4, cp));
                    continue;
                }
            }
            out.append("\\U").append(HexDigits.format(8, cp));
        }
        // Closes a run still open at the end: with a and b in the compiled set and quoting on, ab
        // becomes 'ab'.
        if (state == s_strlit) {
            out.append('\'');
        }
        return out.toString();
    }
}
