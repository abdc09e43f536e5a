/*
 * Describes one level by zero-based index, optional name and exactly six requirement keys. When
 * the name is empty, it builds a display name from numbered text entry 2360.
 */
package app.ui;

public final class LevelInfo implements Tagged {
   public final byte levelIndex;
   public final String rawName;
   public final CacheKey2[] requirements;

   public LevelInfo(byte levelIndex, String rawName, CacheKey2... requirements) {
      this.levelIndex = levelIndex;
      this.rawName = rawName;
      this.requirements = requirements;
      // The check runs after the fields are set, and any count other than six throws.
      if (requirements.length != 6) {
         throw new IllegalArgumentException("");
      }
   }

   public static byte computeOffset(byte value) {
      // Example: 2 gives 12, while 41 gives 129, which wraps to -127 as a byte.
      return (byte)(value * 3 + 6);
   }

   public final byte getLevelIndex() {
      return this.levelIndex;
   }

   @Override
   public final int depth() {
      return this.levelIndex;
   }

   public final String getName() {
      // Unlike toString, this checks that text 2360 exists and otherwise returns the empty name.
      // Level index 0 is shown as 1.
      return !this.rawName.isEmpty() ? this.rawName : (Text.table.has(2360) ? Text.format(2360, Integer.toString(this.levelIndex + 1)) : this.rawName);
   }

   public final boolean hasAnyRequirement() {
      CacheKey2[] requirements;
      int length = (requirements = this.requirements).length;

      for(int index = 0; index < length; ++index) {
         CacheKey2 requirement = requirements[index];
         if (requirement.isPositive()) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final String toString() {
      if (!this.rawName.isEmpty()) {
         return this.rawName;
      } else {
         // The byte cast wraps levelIndex 127 to -128.
         String number = Byte.toString((byte)(this.levelIndex + 1));
         return Text.format(2360, number);
      }
   }
}
