/*
 * Turns a pattern string into a sealed list of child matchers, one for each token. Negative token
 * types become currency, per-mille, percent or sign matchers built from the context's symbol
 * names, and other tokens become single code-point matchers. An optional ignorables matcher is
 * placed between tokens so that the characters it covers are skipped. The context, group and
 * previous-token fields are scratch state used only inside compile.
 */
package app.ui;

/**
 * Pattern compiled into a series of match nodes. Equality, hashing and
 * `toString()` use the source text.
 */
public final class CompiledPattern extends CompositeNode {

    public final String source;

    /**
     * Used only while compiling, to read symbol names, the currency and the parse flags; it is
     * null once compile returns.
     */
    public AffixTokenFactory context;

    public IgnorableCharsMatcher currentGroup;

    /**
     * Type of the previous token while compiling: negative for a special symbol, otherwise the
     * value that was passed to CodePointMatcher.
     */
    public int lastToken;

    public CompiledPattern(String source) {
        this.source = source;
    }

    /**
     * Compiles `data` with the given options and flags; returns null for an
     * empty pattern. Flag 0x200 leaves out the ignorables matcher.
     */
    public static CompiledPattern compile(String data, AffixTokenFactory context, int flags) {
        if (data.isEmpty()) {
            return null;
        }
        CompiledPattern options = new CompiledPattern(data);
        options.context = context;
        options.currentGroup = (flags & 512) != 0 ? null : context.ignorablesMatcher;
        options.lastToken = 0;
        // Cursor state owned by CodePoints: advance moves it past the next token, and typeOf reads
        // that token's type from it.
        long offset = 0L;
        while (CodePoints.hasMore(offset, data)) {
            offset = CodePoints.advance(offset, data);
            int token = CodePoints.typeOf(offset);
            // Adds the ignorables matcher before every token except the first, unless the previous
            // token was a literal in its class. Example with space ignorable and source 'a b': 'a'
            // gives a code-point matcher. At ' ' the previous 'a' is outside the class, so
            // ignorables is added and the space itself is skipped. At 'b' the previous space is
            // inside the class, so only b is added, giving a, ignorables, b.
            if ((options.currentGroup != null) && (options.children != null) && (options.children.size() > 0) && ((options.lastToken < 0) || !options.currentGroup.charClass.contains(options.lastToken))) {
                options.add(options.currentGroup);
            }
            CurrencyMatcher m;
            if (token < 0) {
                switch (token) {
                    case -15:
                    case -10:
                    case -9:
                    case -8:
                    case -7:
                    case -6: {
                        // All six currency token types share one combined matcher built from the
                        // context's currency, names and parse flags.
                        m = new CombinedCurrencyMatcher(options.context.currency, options.context.names, options.context.parseFlags);
                        break;
                    }
                    case -5: {
                        String language = options.context.names.getPerMillString();
                        // Uses a static instance when that instance's char class already covers
                        // the locale string, and otherwise builds a matcher for the string; the
                        // sign cases below have the same check-then-build shape.
                        if (PermilleMatcher.INSTANCE.charClass.contains(language)) {
                            m = PermilleMatcher.INSTANCE;
                        } else {
                            m = new PermilleMatcher(language);
                        }
                        break;
                    }
                    case -4: {
                        String keyword = options.context.names.getPercentString();
                        if (PercentMatcher.INSTANCE.charClass.contains(keyword)) {
                            m = PercentMatcher.INSTANCE;
                        } else {
                            m = new PercentMatcher(keyword);
                        }
                        break;
                    }
                    case -3: {
                        String plusSign = options.context.names.getApproximatelySignString();
                        if (ApproximatelySignMatcher.POSITIVE.charClass.contains(plusSign)) {
                            m = ApproximatelySignMatcher.NEGATED;
                        } else {
                            m = new ApproximatelySignMatcher(plusSign, true);
                        }
                        break;
                    }
                    case -2: {
                        String approximateSign = options.context.names.getPlusSignString();
                        if (PlusSignMatcher.PLAIN.charClass.contains(approximateSign)) {
                            m = PlusSignMatcher.INVERTED;
                        } else {
                            m = new PlusSignMatcher(approximateSign, true);
                        }
                        break;
                    }
                    case -1: {
                        String minusSign = options.context.names.getMinusSignString();
                        if (MinusSignMatcher.PLAIN.charClass.contains(minusSign)) {
                            m = MinusSignMatcher.NEGATED;
                        } else {
                            m = new MinusSignMatcher(minusSign, true);
                        }
                        break;
                    }
                    default:
                        // Any other negative type has no matcher.
                        throw new AssertionError();
                }
                options.add(m);
            } else {
                if ((options.currentGroup == null) || !options.currentGroup.charClass.contains(token)) {
                    options.add(new CodePointMatcher(token));
                }
            }
            options.lastToken = token;
        }
        // Drops the compile scratch state and marks the node sealed.
        options.context = null;
        options.currentGroup = null;
        options.lastToken = 0;
        options.sealed = true;
        return options;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompiledPattern)) {
            return false;
        }
        return this.source.equals(((CompiledPattern) other).source);
    }

    @Override
    public int hashCode() {
        return source.hashCode();
    }

    @Override
    public String toString() {
        return source;
    }
}
