/*
 * Criterion with code 11 that matches a weapon when its ability code equals the stored value.
 */
package app.ui;

public final class TypeCriterion extends FlagMatcherBase {
   public TypeCriterion(byte value) {
      super((byte)11, value);
   }

   @Override
   public final boolean matches(PokemonData pokemon, Definition weapon) {
      return weapon.ability.code == this.value;
   }
}
