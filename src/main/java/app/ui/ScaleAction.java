/*
 * A mid-tick listener that, when fired, writes a stored width and height into the owning effect's
 * scene and sets the scene's duration from a time given in seconds.
 */
package app.ui;

public final class ScaleAction implements ScheduledMidTickListener {

  public final SkillEffect owner;
  public final int tid;
  public final int w;
  public final int h;
  public final float tt;

  public ScaleAction(SkillEffect owner, int tid, int w, int h, float tt) {
    this.owner = owner;
    this.tid = tid;
    this.w = w;
    this.h = h;
    this.tt = tt;
  }

  @Override
  public final void onChange(int frameIndex, ActionState state) {
    GameScreen t = owner.scene;
    // tid 0 sets the plain size, 1 and 4 set the scaled size with their own divisor
    switch (tid) {
      case 0:
        t.size.x = w;
        t.size.y = h;
        break;
      case 1:
        // For example, w 120 gives 2.0 here and 30.0 under tid 4.
        t.scaledSize.x = w / 60f;
        t.scaledSize.y = h / 60f;
        break;
      case 4:
        t.scaledSize.x = w / 4f;
        t.scaledSize.y = h / 4f;
        break;
    }

    // This runs for every tid, even one matching no case, and turns seconds into milliseconds, so
    // 0.5 becomes 500.
    t.durationMs = tt * 1000f;
  }
}
