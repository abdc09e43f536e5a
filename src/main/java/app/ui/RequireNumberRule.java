/*
 * Sets bit 0x100 in the checked field's flags when the field has no extras; it never clears that
 * bit.
 */
package app.ui;

public final class RequireNumberRule extends InputRule {
    @Override
    public final void check(CopyableState field) {
        if (!field.hasExtras()) {
            field.flags |= 0x100;
        }
    }

    @Override
    public final String toString() {
        return "<RequireNumber>";
    }
}
