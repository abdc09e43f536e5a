/*
 * Holds criteria for matching PokemonData, cleaned by normalize when built. For matches, a numeric
 * field of 0, a subtype of -1 or a null reference means that criterion is ignored. equals compares
 * every field, using identity for sourceType and owner, and toString prints sourceType by its
 * code.
 */
package app.ui;

public final class ParticleFilter {

   public byte mode;
   public short level;
   public short classId;
   public short slot;
   public short tier;
   public final Rarity2 sourceType;
   public final Ability owner;
   public byte subtype;

   public ParticleFilter(byte mode, short level, short classId,
           short slot, short tier, Rarity2 sourceType, Ability owner, byte subtype) {
      this.mode = mode;
      this.level = level;
      this.classId = classId;
      this.slot = slot;
      this.tier = tier;
      this.sourceType = sourceType;
      this.owner = owner;
      this.subtype = subtype;
      // normalize runs only here, so later writes to the public fields are not cleaned.
      this.normalize();
   }

   /**
    * Example: mode 5 becomes 0; level -3 becomes 0, so any species matches; subtype -7 becomes -1,
    * so forme is ignored. A tier of 0 likewise skips the tier check.
    */
   public final void normalize() {
      if (this.mode != 0 && this.mode != 1 && this.mode != 2) {
         this.mode = 0;
      }

      if (this.level < 0) {
         this.level = 0;
      }

      if (this.classId < 0) {
         this.classId = 0;
      }

      if (this.slot < 0) {
         this.slot = 0;
      }

      if (this.tier < 0) {
         this.tier = 0;
      }

      if (this.subtype < 0) {
         this.subtype = -1;
      }

   }

   public final byte getMode() {
      return this.mode;
   }

   public final short getLevel() {
      return this.level;
   }

   public final short getClassId() {
      return this.classId;
   }

   public final short getSlot() {
      return this.slot;
   }

   public final short getTier() {
      return this.tier;
   }

   public final byte getSubtype() {
      return this.subtype;
   }

   @Override
   public final boolean equals(Object o) {
      if (!(o instanceof ParticleFilter)) {
         return false;
      } else {
         ParticleFilter other = (ParticleFilter)o;
         if (this.mode != other.mode) {
            return false;
         } else if (this.level != other.level) {
            return false;
         } else if (this.classId != other.classId) {
            return false;
         } else if (this.slot != other.slot) {
            return false;
         } else if (this.tier != other.tier) {
            return false;
         } else if (this.sourceType != other.sourceType) {
            return false;
         } else if (this.owner != other.owner) {
            return false;
         } else {
            if (this.subtype != other.subtype) {
               return false;
            }

            return true;
         }
      }
   }

   @Override
   public final String toString() {
      // A null sourceType prints as null instead of failing on its code.
      StringBuilder builder = new StringBuilder().append(ParticleFilter.class.getSimpleName()).append("[").append(this.mode).append(" ").append(this.level).append(", ").append(this.classId).append(", ").append(this.slot).append(", ").append(this.tier).append(", ").append(this.sourceType == null ? null : this.sourceType.code).append(", ").append(this.owner).append(", ");
      return BuilderUtil.appendAndClose(builder, this.subtype, "]");
   }

   /**
    * Checks each set criterion in turn and fails on the first mismatch: level against species,
    * classId through hasMove, slot against the slot argument, tier against the HP override with
    * both passed through Hashing.toLegacyId, sourceType by presence in keys, subtype against
    * forme, and owner by identity with ability. mode takes no part.
    */
   public final boolean matches(PokemonData data, short slot, ClauseKey[] keys, Ability ability) {
      if (this.level > 0 && data.species != this.level) {
         return false;
      } else if (this.classId > 0 && !data.hasMove(this.classId)) {
         return false;
      } else if (this.slot > 0 && slot != this.slot) {
         return false;
      } else if (this.tier > 0 && Hashing.toLegacyId(data.getHpOverride()) != Hashing.toLegacyId(this.tier)) {
         return false;
      } else if (this.sourceType != null && !Utils.contains(this.sourceType, keys)) {
         return false;
      } else if (this.subtype != -1 && data.forme != this.subtype) {
         return false;
      } else if (this.owner != null && ability != this.owner) {
         return false;
      } else {
         return true;
      }
   }
}
