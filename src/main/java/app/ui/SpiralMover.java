/*
 * Walks the start vector toward the end vector on every third tick and stops once they are within
 * 5 units. Each move adds a fixed step per axis plus the change in a sine of the advancing
 * coordinate, so the point sways sideways while it advances. The moved point is reported back as
 * int x and y through getLevel and getMaxLevel.
 */
package app.ui;

/**
 * Moves a point toward a target in steps, swaying along a sine wave.
 */
public final class SpiralMover extends Cooldown2 {
    /**
     * These fields hold the caller's start and end vectors themselves, so moving callback also
     * moves startPos and position.
     */
    public final Vector2 callback;
    public final Vector2 delegate;
    /** callback and delegate under CloudLayer2's names. */
    public final Vector2 position, target;
    public float stepX;
    public float stepY;
    public final float waveCount;
    public final float amplitude;
    public final boolean vertical;

    public SpiralMover(Theme[] frames, int ticks, int period,
                       Vector2 startPos, Vector2 endPos) {
        super(frames, ticks, period, 1, (int) startPos.x, (int) startPos.y);
        this.callback = startPos;
        this.delegate = endPos;
        this.position = startPos;
        this.target = endPos;
        // The step count is the distance divided by 4 and floored. A distance of 100 gives 25
        // steps, so each step covers a twenty-fifth of the offset.
        int steps = (int) Math.floor(Math.abs(startPos.distance(endPos) / 4.0F));
        waveCount = 5.0F;
        amplitude = 15.0F;
        float stepCount;
        stepX = (endPos.x - startPos.x) / (stepCount = steps);
        stepY = (endPos.y - startPos.y) / stepCount;
        vertical = true;
    }

    @Override
    public final void updateFrame() {
        if (!isStarted() || !isActive())
            return;
        if (ticks % 3 != 0)
            return;
        if (!(callback.distance(delegate) > 5.0F))
            return;
        if (vertical) {
            // The phase runs through waveCount full sine periods across the viewport height.
            // Adding only the difference of two sines keeps the total sideways drift within 15
            // units of the straight path.
            float prevVal = (float) (callback.y * Math.PI * 2.0 * waveCount) /
                    ServiceRegistry.assetLoader.getViewportHeight();
            float y = callback.y + stepY;
            callback.y = y;
            float nextVal = (float) (y * Math.PI * 2.0 * waveCount) /
                    ServiceRegistry.assetLoader.getViewportHeight();
            callback.x = callback.x + (float) ((Math.sin(nextVal) - Math.sin(prevVal)) * amplitude) +
                    stepX;
        } else {
            float prevVal = (float) (callback.x * Math.PI * 2.0 * waveCount) /
                    ServiceRegistry.assetLoader.getViewportWidth();
            float x = callback.x + stepX;
            callback.x = x;
            float nextVal = (float) (x * Math.PI * 2.0 * waveCount) /
                    ServiceRegistry.assetLoader.getViewportWidth();
            callback.y = callback.y + (float) ((Math.sin(nextVal) - Math.sin(prevVal)) * amplitude) +
                    stepY;
        }
        // The base update runs only after the point has moved, so it sees the new position.
        super.updateFrame();
    }

    @Override
    public final int getLevel() {
        return (int) callback.x;
    }

    @Override
    public final int getMaxLevel() {
        return (int) callback.y;
    }
}
