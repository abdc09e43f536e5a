/*
 * Reads one animated value's keys from a binary buffer and samples it by index. A constant track
 * holds one fixed-point value. Otherwise a flags word and an offset are read, and the keys at
 * baseOffset plus that offset are read in compact or full form. The buffer position is then
 * restored, so the caller reads the next record in sequence. sampleAt uses the flags' top two bits
 * to treat keys as stored per index, per second index or per fourth index, and averages
 * neighbouring keys for indices in between.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class KeyframeTrack {
   public PackedFloatReader[] compactKeys;
   public FullKeyframe[] fullKeys;
   /**
    * The raw 32-bit flags word kept unsigned. It is masked with 0xFFFFFFFF because getInt
    * sign-extends when widened to long.
    */
   public long flags;
   public float constantValue;

   public KeyframeTrack(ByteBuffer data, int baseOffset, boolean isConstant, int entryCount) {
      if (isConstant) {
         // Fixed point with 12 fractional bits: a stored 8192 gives 2.0. The following int is read
         // and discarded to keep the record's size.
         this.constantValue = data.getInt() / 4096.0F;
         data.getInt();
      } else {
         long encodedFlags = data.getInt();
         this.flags = encodedFlags & 4294967295L;
         int dataOffset = data.getInt();
         int savedPos = data.position();
         data.position(dataOffset + baseOffset);
         // The 0x20000000 flag selects the PackedFloatReader form; without it, FullKeyframe is
         // used. Either way entryCount keys are read, and zero gives an empty, non-null array.
         if ((encodedFlags & 536870912L) != 0L) {
            this.compactKeys = new PackedFloatReader[entryCount];

            for (int i = 0; i < entryCount; i++) {
               this.compactKeys[i] = new PackedFloatReader(data);
            }
         } else {
            this.fullKeys = new FullKeyframe[entryCount];

            for (int i = 0; i < entryCount; i++) {
               this.fullKeys[i] = new FullKeyframe(data);
            }
         }

         data.position(savedPos);
      }
   }

   public final float sampleAt(int weaponType) {
      float value;
      if ((this.compactKeys != null || this.fullKeys != null)) {
         long keyFlags = this.flags;
         // Bits 16 to 28 (mask 0x1FFF0000) hold the highest index that is interpolated rather than
         // clamped.
         int keyCount = (int)((keyFlags & 536805376L) >> 16);
         if ((keyFlags & 3221225472L) == 0L) {
            value = this.compactKeys == null ? this.fullKeys[weaponType].value : this.compactKeys[weaponType].value;
         } else if ((keyFlags & 1073741824L) != 0L) {
            // Half rate: even index i reads key i/2, and odd index 5 gives (key 2 + key 3)/2. An
            // odd index above keyCount reads key (keyCount>>1)+1.
            if ((weaponType & 1) != 0) {
               if (weaponType > keyCount) {
                  value = this.compactKeys == null ? this.fullKeys[(keyCount >> 1) + 1].value : this.compactKeys[(keyCount >> 1) + 1].value;
               } else {
                  value = this.compactKeys == null
                     ? (this.fullKeys[weaponType >> 1].value + this.fullKeys[(weaponType >> 1) + 1].value) / 2.0F
                     : (this.compactKeys[weaponType >> 1].value + this.compactKeys[(weaponType >> 1) + 1].value) / 2.0F;
               }
            } else {
               value = this.compactKeys == null ? this.fullKeys[weaponType >> 1].value : this.compactKeys[weaponType >> 1].value;
            }
         } else if ((keyFlags & 2147483648L) != 0L) {
            // Quarter rate: multiples of 4 read key i>>2. Index 6 gives (key 1 + key 2)/2. Index 5
            // gives (3·key 1 + key 2)/4, and index 7 gives (3·key 2 + key 1)/4, so the nearer key
            // weighs three times.
            if ((weaponType & 3) != 0) {
               if (weaponType > keyCount) {
                  // Above keyCount, an index that is not a multiple of 4 reads key (keyCount>>2)
                  // plus its low two bits.
                  value = this.compactKeys == null
                     ? this.fullKeys[(keyCount >> 2) + (weaponType & 3)].value
                     : this.compactKeys[(keyCount >> 2) + (weaponType & 3)].value;
               } else if ((weaponType & 1) != 0) {
                  int nextIndex;
                  int prevIndex;
                  if ((weaponType & 2) != 0) {
                     prevIndex = weaponType >> 2;
                     nextIndex = prevIndex + 1;
                  } else {
                     nextIndex = weaponType >> 2;
                     prevIndex = nextIndex + 1;
                  }

                  if (this.compactKeys != null) {
                     value = (this.compactKeys[nextIndex].value + this.compactKeys[nextIndex].value + this.compactKeys[nextIndex].value + this.compactKeys[prevIndex].value)
                        / 4.0F;
                  } else {
                     value = (float)(((double) this.fullKeys[nextIndex].value + this.fullKeys[nextIndex].value + this.fullKeys[nextIndex].value + this.fullKeys[prevIndex].value)
                        / 4.0);
                  }
               } else {
                  value = this.compactKeys == null
                     ? this.fullKeys[weaponType >> 2].value / 2.0F + this.fullKeys[(weaponType >> 2) + 1].value / 2.0F
                     : (this.compactKeys[weaponType >> 2].value + this.compactKeys[(weaponType >> 2) + 1].value) / 2.0F;
               }
            } else {
               value = this.compactKeys == null ? this.fullKeys[weaponType >> 2].value : this.compactKeys[weaponType >> 2].value;
            }
         } else {
            // Both top bits set means no keys are read, and the value is always 1.0.
            value = 1.0F;
         }
      } else {
         // A constant track has neither key array, so it returns the fixed value read in the
         // constructor.
         value = this.constantValue;
      }

      return value;
   }
}
