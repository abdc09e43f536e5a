/*
 * Base for VariableStore implementations whose isGlobal answers true for every field and index.
 */
package app.ui;

public abstract class SetterBase implements VariableStore {
   @Override
   public final boolean isGlobal(RenderContext2 field, int index) {
      return true;
   }
}
