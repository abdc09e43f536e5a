package app.ui;

/**
 * The mark a bike (equip slot 17 or 40) leaves on a cell whose ground is not a tail kind
 * (MoveController.applyVehicleEffect; FloatingPrice draws it on the others). Its art is not in the
 * code: a blank placeholder that draws nothing and is done after 450 ms, as FloatingPrice is.
 */
public final class ItemEffect extends Effect3 {
    public final long spawnTime = Clock.currentTime();
    public final short slot;

    public ItemEffect(final short slot) {
        this.slot = slot;
    }

    @Override
    public final boolean isReady() {
        return Clock.now - this.spawnTime > 450L;
    }

    @Override
    public final void drawQuad(FlippedSpriteBatch batch, int centerX, int centerY, int quadSize) {
    }
}
