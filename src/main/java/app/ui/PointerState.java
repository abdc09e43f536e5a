/*
 * Poolable pointer record of offset, flags and target sprite; reset returns every field to its
 * default before the pool reuses the object.
 */
package app.ui;

import com.badlogic.gdx.utils.Pool.Poolable;

public final class PointerState implements Poolable {
  public float offsetX = 0.0F;
  public float offsetY = 0.0F;
  public boolean active = false;
  public boolean pressed = false;
  public ParticleSprite target = null;

  public void reset() {
    this.target  = null;
    this.offsetX = 0.0F;
    this.offsetY = 0.0F;
    this.active  = false;
    this.pressed = false;
  }
}
