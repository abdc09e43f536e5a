/*
 * Blocks only events whose code is 1, and only when FlagRule's check also blocks them. Every other
 * code passes through.
 */
package app.ui;

public final class SingleTypeFilter extends FlagRule {
    public SingleTypeFilter() {
        super(true);
    }

    @Override
    public final boolean isBlocking(Event3 event, Entity2 entity, byte code, byte subCode) {
        if (1 != code) {
            return false;
        }
        return super.isBlocking(event, entity, code, subCode);
    }
}
