/*
 * Lazily creates a sprite for a model id, source and size through modelFactory, and keeps the
 * sprite's transform in step with an optional bound node. The position and scale are the node's
 * scale applied to local offsets, plus the node's translation. The orientation is applied
 * unchanged. Dispose releases the sprite if one was created.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class ModelInstanceWrapper implements Disposable {
  /**
   * Shared static scratch vectors reused by every wrapper's updateTransform, so their values hold
   * only until the next call. BASE_SCALE receives the position and BASE_OFFSET the scale.
   */
  public static final Vector3 BASE_SCALE;
  public static final Vector3 BASE_OFFSET;
  public final byte modelId;
  public final TileKind5 modelSource;
  public final int sizeX;
  public final int sizeY;
  public TileObject boundNode;
  public final Vector3 positionOffset = new Vector3();
  public final com.badlogic.gdx.math.Quaternion orientation = new com.badlogic.gdx.math.Quaternion();
  /**
   * Default local scale of 4 on each axis, multiplied by the bound node's scale.
   */
  public final Vector3 scaleFactor = new Vector3(4.0F, 4.0F, 4.0F);
  public EffectFactory modelFactory;
  public Sprite instance;

  public ModelInstanceWrapper(byte modelId, TileKind5 modelSource, int sizeX, int sizeY) {
    this.modelId = modelId;
    this.modelSource = modelSource;
    this.sizeX = sizeX;
    this.sizeY = sizeY;
  }

  public final void updateTransform() {
    if (this.instance != null) {
      Vector3 translation = new Vector3();
      Vector3 scale = new Vector3();
      Drawable node;
      // With no bound node, the identity is used: zero translation and unit scale.
      if ((node = this.boundNode) != null) {
        node.transform.getTranslation(translation);
        this.boundNode.transform.getScale(scale);
      } else {
        translation.setZero();
        scale.x = scale.y = scale.z = 1.0F;
      }

      Vector3 result;
      (result = BASE_SCALE.set(this.positionOffset)).x *= scale.x;
      result.y *= scale.y;
      result.z *= scale.z;
      result.add(translation.x, translation.y, translation.z);
      (result = BASE_OFFSET.set(this.scaleFactor)).x *= scale.x;
      result.y *= scale.y;
      result.z *= scale.z;
      this.instance.transform.set(BASE_SCALE, this.orientation, BASE_OFFSET);
      this.instance.refresh();
    }
  }

  /**
   * modelFactory must be set before the first call. The created sprite is cached, and its
   * transform is applied once on creation; later changes need updateTransform.
   */
  public final Sprite getInstance() {
    if (this.instance == null) {
      this.instance = this.modelFactory.createEffect(
        this.modelId, this.modelSource, this.sizeX, this.sizeY
      );
      this.updateTransform();
    }

    return this.instance;
  }

  @Override
  public final void dispose() {
    Sprite current;
    if ((current = this.instance) != null) {
      // Releases the sprite, but the field still refers to it, so getInstance would return the
      // disposed sprite.
      current.dispose();
    }
  }

  static {
    BASE_SCALE = new Vector3();
    BASE_OFFSET = new Vector3();
    new Vector3();
    LogFactory.getLogger(ModelInstanceWrapper.class);
  }
}
