/*
 * A texture region that records packing details: packed and original sizes, trim offsets, a
 * rotated flag, an index, a name and named integer arrays. It can be built from a texture
 * rectangle or a plain region, where the original size equals the packed size and offsets are
 * zero. It can also be built from another trimmed region, copying every field and sharing its flag
 * arrays. flip keeps offsets measured from the correct edge, and findValues looks up a flag's
 * array by name.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class TrimmedRegion extends TextureRegion {
   public String name;
   public float offsetX;
   public float offsetY;
   public final int packedWidth;
   public final int packedHeight;
   public int originalWidth;
   public int originalHeight;
   public boolean rotated;
   /**
    * -1 until assigned.
    */
   public int index = -1;
   public String[] flagNames;
   public int[][] flagValues;

   public TrimmedRegion(Texture texture, int x, int y, int width, int height) {
      super(texture, x, y, width, height);
      this.packedWidth = this.originalWidth = width;
      this.packedHeight = this.originalHeight = height;
   }

   public TrimmedRegion(TextureRegion region) {
      this.setRegion(region);
      this.packedWidth = region.getRegionWidth();
      this.packedHeight = region.getRegionHeight();
      this.originalWidth = this.packedWidth;
      this.originalHeight = this.packedHeight;
   }

   public TrimmedRegion(TrimmedRegion region) {
      this.setRegion(region);
      this.index = region.index;
      this.name = region.name;
      this.offsetX = region.offsetX;
      this.offsetY = region.offsetY;
      this.packedWidth = region.packedWidth;
      this.packedHeight = region.packedHeight;
      this.originalWidth = region.originalWidth;
      this.originalHeight = region.originalHeight;
      this.rotated = region.rotated;
      this.flagNames = region.flagNames;
      this.flagValues = region.flagValues;
   }

   @Override
   public final void flip(boolean flipX, boolean flipY) {
      // When flipping, the offset is measured from the opposite edge; rotated regions swap width
      // and height. For example an original width of 100, offset 10 and packed width 80 gives 10.
      super.flip(flipX, flipY);
      if(flipX) {
         // A rotated region subtracts its packed height instead: original width 100, offset 10 and
         // packed height 60 give 30.
         this.offsetX = (float)this.originalWidth - this.offsetX - (float)(this.rotated? this.packedHeight : this.packedWidth);
      }

      if(flipY) {
         this.offsetY = (float)this.originalHeight - this.offsetY - (float)(this.rotated? this.packedWidth : this.packedHeight);
      }

   }

   @Override
   public final String toString() {
      // Returns the name, which is null unless one has been assigned.
      return this.name;
   }

   /**
    * Linear search over flagNames; flagName must be non-null because equals is called on it.
    * Returns the parallel flagValues entry for the first match, or null when there are no names or
    * no match.
    */
   public final int[] findValues(String flagName) {
      if(this.flagNames != null) {
         int i = 0;

         for(int count = this.flagNames.length; i < count; ++i) {
            if(flagName.equals(this.flagNames[i])) {
               return this.flagValues[i];
            }
         }
      }

      return null;
   }
}
