/*
 * Lets a tweening caller read and write a LayoutCache's offset and frame size by type code.
 * fillVertices copies current values into output and returns how many it wrote; applyVertices
 * writes new values back, truncating floats to int. Types 1 to 3 cover the offset, 4 to 6 the
 * size, 7 the size with a centred offset.
 */
package app.ui;

/**
 * {@link VertexAccessor} that reads and writes the origin and size
 * fields of {@link LayoutCache}.
 *
 * <p>Type 7 writes the size and moves the origin to its centre.</p>
 */
public final class RectPropertyAccessor implements VertexAccessor {

    @Override
    public void applyVertices(Object target, int tweenType, float[] newValues) {
        LayoutCache lt = (LayoutCache) target;
        switch (tweenType) {
            // ── origin ──────────────────
            case 1 -> lt.offsetX = (int) newValues[0];
            case 2 -> lt.offsetY  = (int) newValues[0];
            case 3 -> {
                lt.offsetX = (int) newValues[0];
                lt.offsetY  = (int) newValues[1];
            }

            // ── size ───────
            case 4 -> lt.frameWidth = (int) newValues[0];
            case 5 -> lt.frameHeight = (int) newValues[0];
            case 6 -> {
                lt.frameWidth = (int) newValues[0];
                lt.frameHeight = (int) newValues[1];
            }

            // ── size, with the origin at its centre ──────────────
            case 7 -> {
                lt.frameWidth = (int) newValues[0];
                lt.frameHeight = (int) newValues[1];
                // Example: new values 101 and 50 give size 101 by 50 and offset 50 by 25, since
                // 50.5 truncates to 50.
                lt.offsetX = (int) (newValues[0] / 2f);
                lt.offsetY  = (int) (newValues[1] / 2f);
            }

            default -> {
                // An unknown type changes nothing, and with assertions disabled the call returns
                // silently.
                assert false;
            }
        }
    }

    @Override
    public int fillVertices(Object target, int tweenType, float[] output) {
        LayoutCache lt = (LayoutCache) target;
        int filled;
        switch (tweenType) {
            // ── origin ──────────────────
            case 1 -> {
                output[0] = lt.offsetX;
                filled = 1;
            }
            case 2 -> {
                output[0] = lt.offsetY;
                filled = 1;
            }
            case 3 -> {
                output[0] = lt.offsetX;
                output[1] = lt.offsetY;
                filled = 2;
            }

            // ── size ────────
            case 4 -> {
                output[0] = lt.frameWidth;
                filled = 1;
            }
            case 5 -> {
                output[0] = lt.frameHeight;
                filled = 1;
            }
            case 6 -> {
                output[0] = lt.frameWidth;
                output[1] = lt.frameHeight;
                filled = 2;
            }

            // ── size only; the origin is derived from it ──────────────
            case 7 -> {
                output[0] = lt.frameWidth;
                output[1] = lt.frameHeight;
                filled = 2;
            }

            // With assertions off, an unknown type reports 0 values filled and output is left
            // untouched.
            default -> {
                assert false;
                filled = 0;
            }
        }
        // Callers should read only this many leading entries of output.
        return filled;
    }
}
