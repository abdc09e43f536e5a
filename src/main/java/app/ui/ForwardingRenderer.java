/*
 * Delegates tile rendering to the wrapped TileBehavior, passing every argument through unchanged,
 * after building the superclass with a zero byte.
 */
package app.ui;

public final class ForwardingRenderer extends SideCheckRule {
    public final TileBehavior target;

    public ForwardingRenderer(final TileBehavior target) {
        super((byte) 0);
        this.target = target;
    }

    @Override
    public final void renderTile(final Event3 ctx, final Entity2 cell, final FlippedSpriteBatch batch, final int absX, final int absY, final int tileX, final int tileY) {
        this.target.renderTile(ctx, cell, batch, absX, absY, tileX, tileY);
    }
}
