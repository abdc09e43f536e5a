/*
 * Tests a PokemonData against one ActionKind: the two special kinds count its origin marks, with
 * flag A adding one, and every other kind checks for that mark.
 */
package app.ui;

public final class EnumRangeCondition extends FlagMatcherBase
{
 public final ActionKind type;

 public EnumRangeCondition(final ActionKind type)
 {
  super((byte) 12, type.getCode());
  this.type = type;
 }

 @Override
 public final boolean matches(final PokemonData column, final Definition definition)
 {
  if (this.type == ActionKind.ONE_SPECIAL)
  {
   // ONE_SPECIAL needs a count of at least one and THREE_SPECIAL needs zero, so two marks plus
   // flag A give 3 and fail THREE_SPECIAL.
   if ((byte) (column.originMarks.length + (column.isFlagA() ? 1 : 0)) <= 0)
   {
    return false;
   }
  }
  else if (this.type == ActionKind.THREE_SPECIAL)
  {
   if ((byte) (column.originMarks.length + (column.isFlagA() ? 1 : 0)) != 0)
   {
    return false;
   }
  }
  else if (!column.hasOriginMark(this.type))
  {
   return false;
  }

  return true;
 }

 @Override
 public final boolean isRestricted()
 {
  return !this.type.isSpecial();
 }
}
