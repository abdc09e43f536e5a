package app.ui;

public final class TypeCriterion extends Criterion {
   public TypeCriterion(byte value) {
      // 11 is this criterion's type code; value is the weapon kind code to match.
      super((byte)11, value);
   }

   @Override
   public final boolean matches(PokemonData pokemon, WeaponDef weapon) {
      return weapon.kind.code == this.value;
   }
}
