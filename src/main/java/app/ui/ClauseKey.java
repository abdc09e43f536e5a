/*
 * Pairs a Rarity2 kind with a byte value and builds every valid pair once at class load: a
 * non-special kind gets one key with value 0, and a special kind gets one key per value in a fixed
 * range. The static initializer stores them in CACHE under Objects.hash(kind, value), the same
 * hash that hashCode returns. lookup, ofKind and ofKinds hand back those shared instances instead
 * of building new ones.
 */
package app.ui;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Objects;

public final class ClauseKey implements Comparable {
   public final Rarity2 kind;
   public final byte value;
   public static final UnmodifiableList CACHE;
   public static final ClauseKey[] EMPTY;
   public static final ClauseKey[] ALL_KEYS;
   public static final short[] CODES;

   public ClauseKey(Rarity2 kind, byte value) {
      // Non-special kinds accept only value 0, and any other value throws.
      if(kind.isSpecial() || value == 0) {
         this.kind = kind;
         this.value = value;
      } else {
         throw new IllegalArgumentException("Only dynamic clauses take value parameters");
      }
   }

   public static ClauseKey[] ofKinds(Rarity2... kinds) {
      // Null or empty input returns the shared EMPTY array, and any special kind in the list
      // throws.
      if(kinds != null && kinds.length >= 1) {
         ClauseKey[] keys = new ClauseKey[kinds.length];

         for(int i = 0; i < kinds.length; ++i) {
            Rarity2 kind = kinds[i];
            if(kind.special) {
               throw new IllegalArgumentException("Dynamic clauses need value parameters");
            }

            keys[i] = ofKind(kind);
         }

         return keys;
      } else {
         return EMPTY;
      }
   }

   public static ClauseKey ofKind(Rarity2 kind) {
      if(!kind.special) {
         return lookup(kind, (byte)0);
      } else {
         throw new IllegalArgumentException("Dynamic clauses need value parameters");
      }
   }

   public static ClauseKey lookup(Rarity2 kind, byte value) {
      // For a non-special kind the value argument is ignored and 0 is used, so lookup(kind, 5)
      // returns the same key as ofKind(kind).
      return !kind.special?(ClauseKey)CACHE.get(Objects.hash(kind, (byte)0)):(ClauseKey)CACHE.get(Objects.hash(kind, value));
   }

   public int hashCode() {
      return Objects.hash(this.kind, this.value);
   }

   public String toString() {
      StringBuilder builder = (new StringBuilder("[")).append(this.kind).append(", ");
      return builder.append(this.value).append("]").toString();
   }

   public String describe() {
      // Formats the name text with the value as a string, falling back to the kind's own toString
      // when Text has no entry; describeAlt falls back to an empty string instead.
      return Text.keys.contains(this.kind.nameId)?Text.format(this.kind.nameId, String.valueOf(this.value)):this.kind.toString();
   }

   /** ItemInfoDialog's name of describe. */
   public String getLabel() {
      return describe();
   }

   public String describeAlt() {
      return Text.keys.contains(this.kind.descId)?Text.format(this.kind.descId, String.valueOf(this.value)):"";
   }

   public boolean equals(Object other) {
      if(!(other instanceof ClauseKey)) {
         return false;
      } else {
         ClauseKey key = (ClauseKey)other;
         return key.kind == this.kind && key.value == this.value;
      }
   }

   public int compareTo(Object other) {
      ClauseKey key = (ClauseKey)other;
      // Sorts in descending order: a higher kind code comes first, then a higher value, because
      // the other key's numbers are subtracted from this one's.
      if(key.kind.code != this.kind.code) {
         return key.kind.code - this.kind.code;
      } else {
         return key.value != this.value?key.value - this.value:0;
      }
   }

   static {
      IntMap2 entries = new IntMap2();
      Rarity2[] kinds = Rarity2.ALL_VALUES;

      for(int i = 0; i < kinds.length; ++i) {
         Rarity2 kind = kinds[i];
         byte param;
         if(kind.special) {
            // SPECIAL and TOKEN get values 1 to 6 and other special kinds get 1 to 100, so SPECIAL
            // yields six keys; the byte counter stops at 101 and does not wrap.
            for(param = (byte)(kind.special?1:-1); param <= (kind.special?(kind != Rarity2.SPECIAL && kind != Rarity2.TOKEN?100:6):-1); ++param) {
               int hash = Objects.hash(kind, param);
               ClauseKey key = new ClauseKey(kind, param);
               entries.insert(entries.insertSlot(hash), key);
            }
         } else {
            int hash = Objects.hash(kind, (byte)0);
            ClauseKey key = new ClauseKey(kind, (byte)0);
            entries.insert(entries.insertSlot(hash), key);
         }
      }

      CACHE = new UnmodifiableList(entries);
      EMPTY = new ClauseKey[0];
      ALL_KEYS = ofKinds(Rarity2.BASE_SET);
      ofKinds(Rarity2.CORE_SET);
      EnumMap<StatKind, ClauseKey[]> statKeys = new EnumMap<>(StatKind.class);
      StatKind[] statKinds = StatKind.ALL_VALUES;

      // A special kind among a StatKind's features makes ofKinds throw, which fails class
      // initialization.
      for(int i = 0; i < statKinds.length; ++i) {
         StatKind statKind = statKinds[i];
         statKeys.put(statKind, ofKinds(statKind.definition.features));
      }

      Collections.unmodifiableMap(statKeys);
      CODES = new short[]{(short)5213, (short)5255};
   }
}
