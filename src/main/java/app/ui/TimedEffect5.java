/*
 * Sprite effect whose frame depends on the time since construction. Nothing is drawn before
 * initialDelay. Frame 1 is drawn on overlay 0 until baseDelay more has passed. Frames 2, 3 and 4
 * follow for one interval each on overlays other than 0. After that, frame 0 is drawn on any
 * overlay. Overlay 10 is never drawn.
 */
package app.ui;

public final class TimedEffect5 extends Effect3 {
  public final long startTime;
  public final int initialDelay;
  public final int baseDelay;
  public final byte spriteId;
  public final int spriteVariant;
  /**
   * Unlike the delays, interval can be changed, which moves every frame boundary and the isReady
   * cutoff.
   */
  public int interval = 100;

  public TimedEffect5(byte spriteId, int initialDelay, int baseDelay, int spriteVariant) {
    this.startTime = Clock.getClock();
    this.initialDelay = initialDelay;
    this.baseDelay = baseDelay;
    this.spriteId = spriteId;
    this.spriteVariant = spriteVariant;
  }

  @Override
  public final void drawQuad(FlippedSpriteBatch cr, int overlay, int x, int side) {
    if (overlay == 10) {
      return;
    }
    long phase = Clock.clock - this.startTime;
    if (this.initialDelay > phase) {
      return;
    }
    // With initialDelay 50, baseDelay 200 and interval 100, a phase of 320 is past 250 and below
    // 350, so frame 2 is drawn.
    if (phase > this.initialDelay + this.baseDelay) {
      int frame;
      if (phase < this.initialDelay + this.baseDelay + this.interval) {
        frame = 2;
        if (overlay == 0) {
          return;
        }
      } else if (phase < this.initialDelay + this.baseDelay + this.interval * 2) {
        frame = 3;
        if (overlay == 0) {
          return;
        }
      } else if (phase < this.initialDelay + this.baseDelay + this.interval * 3) {
        frame = 4;
        if (overlay == 0) {
          return;
        }
      } else {
        frame = 0;
      }
      cr.draw(
          TileMapRegistry.INSTANCE
              .findFrame(this.spriteId, this.spriteVariant, false)
              .getFrame(frame).getTexture(),
          x,
          side);
    } else if (overlay == 0) {
      cr.draw(
          TileMapRegistry.INSTANCE
              .findFrame(this.spriteId, this.spriteVariant, false)
              .getFrame(1)
              .getTexture(),
          x,
          side);
    }
  }

  @Override
  public final boolean isReady() {
    // With the numbers above, the effect reports ready once more than 650 time units have passed.
    return Clock.clock - this.startTime > this.interval * 4 + this.baseDelay + this.initialDelay;
  }
}
