/*
 * A sprite that sits on a cell taken from a table of paths and glides an attached owner entity
 * toward a target point, then hands the owner back. The constructor turns paths[index] into world
 * coordinates. syncPosition copies the current translation into both position and target, so the
 * sprite rests until target is changed. While an owner is set and its pathing has been idle for at
 * least 500, update moves each axis toward target by 2.5 × deltaTime. releaseIfArrived calls
 * releaseOwner once all three axes match.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class PatrolUnit extends Sprite {

  /**
   * Entity being carried. Movement runs only while this is non-null, and releaseOwner sets it back
   * to null.
   */
  public Entity2 owner;
  public final EntityManager world;
  public final Vector3 position;
  public final Vector3 target;
  /**
   * Value last passed to update, which isVisible compares against the translation y.
   */
  public float elapsed;
  public byte index;
  /**
   * Rows of grid coordinates: column 0 gives x, column 1 gives z and column 2 gives the height
   * level. index selects the row.
   */
  public final short[][] paths;

  public PatrolUnit(EntityManager bf, Sprite tile, byte index, short[][] path) {
    super(tile);
    this.world = bf;
    this.index = index;
    this.paths = path;
    this.position = new Vector3();
    this.target = new Vector3();
    // Cells are 0.25 wide and centred by the 0.125 offset, and a height level is scaled by 2.5.
    // Example: row {4, 8, 1} gives (1.125, 2.5, 2.125).
    this.transform.setTranslation(path[index][0] * 0.25F + 0.125F, path[index][2] * 2.5F,
        path[index][1] * 0.25F + 0.125F);
  }

  public final void syncPosition() {
    this.transform.getTranslation(this.position);
    this.target.set(this.position);
  }

  @Override
  public final boolean isVisible(Camera camera) {
    // val[13] is the matrix's y translation, so the sprite is hidden while it is higher than the
    // elapsed value from the last update.
    if (this.transform.val[13] > this.elapsed) {
      return false;
    }
    return super.isVisible(camera);
  }

  @Override
  public final void update(float parentTr) {
    this.elapsed = parentTr;
    // Only an attached owner whose idleTime has reached 500 makes the sprite move. Otherwise the
    // transform is left as it is.
    if (this.owner != null
        && this.owner.pathing.idleTime >= 500L) {
      this.transform.getTranslation(this.position);
      if (!MathUtils.nearlyEqual(this.position.y, this.target.y)) {
        if (this.position.y < this.target.y) {
          // Each step is 2.5 × deltaTime, for example 0.04 when deltaTime is 0.016. Reaching or
          // passing the target snaps the axis onto it, so it never overshoots.
          this.position.y = this.position.y + ServiceRegistry.assetLoader.deltaTime * 2.5f;
          if (this.position.y >= this.target.y
              || MathUtils.nearlyEqual(this.position.y, this.target.y)) {
            this.position.y = this.target.y;
            // The owner is released only once every axis has reached the target.
            this.releaseIfArrived();
          }
        } else if (this.position.y > this.target.y) {
          this.position.y = this.position.y - ServiceRegistry.assetLoader.deltaTime * 2.5f;
          if (this.position.y <= this.target.y
              || MathUtils.nearlyEqual(this.position.y, this.target.y)) {
            this.position.y = this.target.y;
            this.releaseIfArrived();
          }
        }
      }

      // The x and z blocks repeat the y logic. Because releaseIfArrived checks all three axes, the
      // release happens on whichever axis arrives last.
      if (!MathUtils.nearlyEqual(this.position.x, this.target.x)) {
        if (this.position.x < this.target.x) {
          this.position.x = this.position.x + ServiceRegistry.assetLoader.deltaTime * 2.5f;
          if (this.position.x >= this.target.x
              || MathUtils.nearlyEqual(this.position.x, this.target.x)) {
            this.position.x = this.target.x;
            this.releaseIfArrived();
          }
        } else if (this.position.x > this.target.x) {
          this.position.x = this.position.x - ServiceRegistry.assetLoader.deltaTime * 2.5f;
          if (this.position.x <= this.target.x
              || MathUtils.nearlyEqual(this.position.x, this.target.x)) {
            this.position.x = this.target.x;
            this.releaseIfArrived();
          }
        }
      }

      if (!MathUtils.nearlyEqual(this.position.z, this.target.z)) {
        if (this.position.z < this.target.z) {
          this.position.z = this.position.z + ServiceRegistry.assetLoader.deltaTime * 2.5f;
          if (this.position.z >= this.target.z
              || MathUtils.nearlyEqual(this.position.z, this.target.z)) {
            this.position.z = this.target.z;
            this.releaseIfArrived();
          }
        } else if (this.position.z > this.target.z) {
          this.position.z = this.position.z - ServiceRegistry.assetLoader.deltaTime * 2.5f;
          if (this.position.z <= this.target.z
              || MathUtils.nearlyEqual(this.position.z, this.target.z)) {
            this.position.z = this.target.z;
            this.releaseIfArrived();
          }
        }
      }

      // The position is written back and the transforms are recomputed even when the owner was
      // just released in this same call.
      this.transform.setTranslation(this.position);
      this.calculateTransforms();
    }
  }

  /**
   * Sets the owner's template to the cell of paths[index] (height cast to byte), keeping its
   * facing, and detaches its model. Any attachment gets queued default actions and the owner's new
   * template state. Does nothing without an owner.
   */
  public final void releaseOwner() {
    if (this.owner != null) {
      this.owner.template.setState(
          false, this.paths[this.index][0], this.paths[this.index][1], (byte) this.paths[this.index][2], this.owner.template.facing);
      this.owner.pathing.attachModel((Sprite) null, false, Vector3.Zero);
      if (this.owner.attachment != null) {
        this.owner.attachment.pathing.enqueueActions(Flag.DEFAULT);
        this.owner.attachment.template.setState(
            this.owner.template.special,
            this.owner.template.x,
            this.owner.template.y,
            this.owner.template.rotation,
            this.owner.template.facing);
      }

      // Clearing suspended and then nulling owner ends the carry; later update calls skip movement
      // until a new owner is assigned.
      GameGlobals.versionInfo.suspended = false;
      this.owner = null;
    }
  }

  private void releaseIfArrived() {
    if (MathUtils.nearlyEqual(this.position.x, this.target.x)
        && MathUtils.nearlyEqual(this.position.y, this.target.y)
        && MathUtils.nearlyEqual(this.position.z, this.target.z)) {
      this.releaseOwner();
    }
  }
}
