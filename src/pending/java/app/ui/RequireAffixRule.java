package app.ui;

public final class RequireAffixRule extends ItemRule {

    @Override
    public final void check(RollState r) {
        // Flag 0x100 is set when either of the two affixes is missing.
        if (r.firstAffix == null || r.secondAffix == null) {
            r.flags |= 0x100;
        }
    }

    @Override
    public final String toString() {
        return "<RequireAffix>";
    }
}
