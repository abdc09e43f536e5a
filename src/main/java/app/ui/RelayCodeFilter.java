/*
 * Checker that reports only the code points 12286 and 12287 as set.
 */
package app.ui;

public final class RelayCodeFilter extends FlagChecker {
    public RelayCodeFilter(CharTable table) {
        super(table, 16);
    }

    @Override
    public final boolean isSet(int i) {
        return 12286 <= i && i <= 12287;
    }
}
