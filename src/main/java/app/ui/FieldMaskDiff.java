/*
 * Holds two int field masks, missing and extra, and prints both through MaskFormatter.describe.
 */
package app.ui;

public final class FieldMaskDiff {
    public int missingMask;
    public int extraMask;

    @Override
    public final String toString() {
        return "missingFieldMask: " + MaskFormatter.describe(this.missingMask)
                + ", extraFieldMask: " + MaskFormatter.describe(this.extraMask);
    }
}
