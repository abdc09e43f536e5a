package app.ui;

/**
 * What CompiledPattern builds an affix's matchers from: the currency, the locale's symbols, the
 * characters to ignore and the parse flags. The code doesn't give the class: plainest form from
 * CompiledPattern and AffixMatcher.
 */
public final class AffixTokenFactory {
    public Reader currency;
    public Names names;
    public IgnorableCharsMatcher ignorablesMatcher;
    public int parseFlags;
}
