/*
 * Declares three abstract callbacks and default aliases that forward to them unchanged:
 * one-argument boolean aliases return canUse, two-argument boolean aliases return canApplyTo, and
 * void aliases call onSelected. An implementer supplies only the three, and every alias then
 * reaches the same logic.
 */
package app.ui;

public interface CurrencyMatcher {

    /**
     * Target of hasMatch, acceptsAll, matchesExponent, one-argument matches and canStart;
     * overriding one of those aliases instead changes that name only.
     */
    boolean canUse(TextWindow entry);

    /**
     * Target of apply, two-argument matches, match, matchAndAdvance, acceptsMore and execute.
     */
    boolean canApplyTo(TextWindow entry, CopyableState press);

    /**
     * Target of applyAffix, reset, setNext and prepare.
     */
    void onSelected(CopyableState press);

    // The matchers' own names for the three callbacks (ScientificMatcher, CodePointMatcher, TokenMatcher,
    // CompositeNode, CombinedCurrencyMatcher, AffixMatcher);
    // each hands on.
    default boolean hasMatch(TextWindow entry) {
        return canUse(entry);
    }

    default boolean apply(TextWindow entry, CopyableState press) {
        return canApplyTo(entry, press);
    }

    default void applyAffix(CopyableState press) {
        onSelected(press);
    }

    default boolean acceptsAll(TextWindow entry) {
        return canUse(entry);
    }

    default boolean matches(TextWindow entry, CopyableState press) {
        return canApplyTo(entry, press);
    }

    default boolean matchesExponent(TextWindow entry) {
        return canUse(entry);
    }

    default boolean matches(TextWindow entry) {
        return canUse(entry);
    }

    default boolean match(TextWindow entry, CopyableState press) {
        return canApplyTo(entry, press);
    }

    default boolean matchAndAdvance(TextWindow entry, CopyableState press) {
        return canApplyTo(entry, press);
    }

    default void reset(CopyableState press) {
        onSelected(press);
    }

    default void setNext(CopyableState press) {
        onSelected(press);
    }

    default boolean acceptsMore(TextWindow entry, CopyableState press) {
        return canApplyTo(entry, press);
    }

    default void prepare(CopyableState press) {
        onSelected(press);
    }

    default boolean canStart(TextWindow entry) {
        return canUse(entry);
    }

    default boolean execute(TextWindow entry, CopyableState press) {
        return canApplyTo(entry, press);
    }
}
