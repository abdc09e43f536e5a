package app.ui;

/**
 * A straight move of a sprite from start to end by step per frame (StageView runs it). The code
 * doesn't give the class; this is its plainest working form from GameScreen3's calls.
 */
public final class MotionPath {
    public final Theme subject;
    public final Vector2 start;
    public final Vector2 end;
    public final Vector2 position;
    public Vector2 step;
    public boolean active;

    public MotionPath(Theme subject, Vector2 start, Vector2 end) {
        this.subject = subject;
        this.start = start;
        this.end = end;
        this.position = new Vector2(start);
    }

    /** One step toward end; the path stops once it is within one unit of it. */
    public final void update() {
        if (!this.active) {
            return;
        }
        float remaining = this.position.distance(this.end);
        if (remaining >= 1.0f) {
            if (Math.hypot(this.step.x, this.step.y) >= remaining) {
                this.position.x = this.end.x;
                this.position.y = this.end.y;
            } else {
                this.position.x += this.step.x;
                this.position.y += this.step.y;
            }
        } else {
            this.active = false;
        }
        this.subject.drawX = (int) this.position.x;
        this.subject.drawY = (int) this.position.y;
    }
}
