/*
 * Reads four shorts from the buffer's current position in the order left, top, right, bottom. This
 * moves the position on by eight bytes and uses the buffer's byte order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ShortQuad {
    public final short left;
    public final short top;
    public final short right;
    public final short bottom;

    public ShortQuad(ByteBuffer input) {
        this.left = input.getShort();
        this.top = input.getShort();
        this.right = input.getShort();
        this.bottom = input.getShort();
    }
}
