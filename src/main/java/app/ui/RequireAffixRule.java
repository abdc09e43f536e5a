/*
 * Input rule that sets flag bit 0x100 on a state whose label or title is null.
 */
package app.ui;

public final class RequireAffixRule extends InputRule {

    @Override
    public final void check(CopyableState r) {
        if (r.label == null || r.title == null) {
            r.flags |= 0x100;
        }
    }

    @Override
    public final String toString() {
        return "<RequireAffix>";
    }
}
