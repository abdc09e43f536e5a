/*
 * Holds either a unit or a constant. The constructor throws IllegalArgumentException when both are
 * non-null, but it accepts both as null.
 */
package app.ui;

public final class UnitOrConstant {
    public final SortKey3 unit;
    public final Long constant;

    public UnitOrConstant(SortKey3 unit, Long constant) {
        if (unit != null && constant != null) {
            throw new IllegalArgumentException("It is a SingleUnit Or a Constant, not both");
        } else {
            this.unit = unit;
            this.constant = constant;
        }
    }
}
