/*
 * Sprite that moves in equal steps from a start point toward a target, one step on every third
 * tick while active. Within one unit of the target it stops moving, or jumps back to a copy of the
 * start if it is looping. getX and getY report the current position truncated to ints.
 */
package app.ui;

public final class PathWalker extends ThemeSprite {
    public final Vector2 startCopy;
    public final Vector2 target;
    public Vector2 position;
    public Vector2 step;

    public PathWalker(Theme team, Vector2 start, Vector2 target) {
        super(team, (int) start.x, (int) start.y);
        this.startCopy = start.copy();
        // position is the caller's start vector itself, so stepping changes that vector; startCopy
        // keeps the original for looping.
        this.position = start;
        this.target = target;

        // One step per 4 units of distance, e.g. 10 gives 2 steps of 5; under 4 gives a single
        // step straight to the target.
        int steps = Math.max(1, (int) Math.floor(Math.abs(start.distance(target) / 4.0F)));
        float dx = target.x - start.x;
        float dy = target.y - start.y;
        this.step = new Vector2(dx / (float) steps, dy / (float) steps);
    }

    @Override
    public final void update() {
        if (!this.isActive()) {
            return;
        } else if (this.tick % 3 != 0) {
            return;
        } else if (this.position.distance(this.target) >= 1.0F) {
            this.position.x += this.step.x;
            this.position.y += this.step.y;
            super.update();
        } else {
            if (this.looping) {
                // A fresh copy is made so that later steps leave startCopy unchanged for the next
                // loop.
                this.position = new Vector2(this.startCopy);
            }
            super.update();
        }
    }

    @Override
    public final int getX() {
        return (int) this.position.x;
    }

    @Override
    public final int getY() {
        return (int) this.position.y;
    }
}
