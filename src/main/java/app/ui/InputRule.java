package app.ui;

/**
 * A parse matcher that consumes no text and only checks the finished parse state
 * (RequireAffixRule, RequireNumberRule). The code doesn't give this base; its plainest form from
 * the two rules: it never matches, and on selection runs its check.
 */
public abstract class InputRule implements CurrencyMatcher {
    @Override
    public boolean canUse(TextWindow entry) {
        return false;
    }

    @Override
    public boolean canApplyTo(TextWindow entry, CopyableState state) {
        return false;
    }

    @Override
    public void onSelected(CopyableState state) {
        check(state);
    }

    public abstract void check(CopyableState state);
}
