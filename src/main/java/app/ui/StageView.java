package app.ui;

import java.util.ArrayList;

/**
 * The result animation GameScreen3 draws: one subject sprite moved along its paths. The code
 * doesn't give the class; this is its plainest working form from GameScreen3's calls.
 */
public final class StageView {
    public final Theme subject;
    public final ArrayList<MotionPath> paths = new ArrayList<MotionPath>();

    public StageView(Theme subject) {
        this.subject = subject;
    }

    /** Moves each active path one step, then draws the subject where it stands. */
    public final void draw(Batch2 batch) {
        for (final MotionPath path : this.paths) {
            path.update();
        }
        this.subject.draw(batch, this.subject.drawX, this.subject.drawY);
    }
}
