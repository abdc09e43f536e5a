package app.ui;

/**
 * Callbacks for deciding whether an entry can be used or applied to a state.
 */
public interface CurrencyMatcher {

    boolean canUse(TextWindow entry);

    boolean canApplyTo(TextWindow entry, CopyableState press);

    void onSelected(CopyableState press);
}
