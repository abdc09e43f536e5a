/*
 * Places the owner sprite on a quarter-unit grid and turns it by the negated angle in degrees.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class LightSource {
   public final Sprite owner;
   public float alpha;
   public final int startOffset;
   public float offset;
   public final int type;

   public LightSource(Sprite owner, int gridX, int gridZ, int gridY, int angle, int type) {
      this.owner = owner;
      this.startOffset = -angle;
      this.alpha = this.offset = (float)this.startOffset;
      this.type = type;
      // X and Z land on cell centres while Y sits on the cell floor: grid 3 gives 0.875 for X or Z
      // and 0.75 for Y.
      float posX = (float)gridX * 0.25F + 0.125F;
      float posY = (float)gridY * 0.25F;
      float posZ = (float)gridZ * 0.25F + 0.125F;
      owner.transform.setTranslation(posX, posY, posZ);
      // Types 2 and 3 turn around the X axis; every other type turns around Y.
      if (type == 3 || type == 2) {
         owner.transform.rotate(Vector3.X, this.offset);
      } else {
         owner.transform.rotate(Vector3.Y, this.offset);
      }

   }
}
