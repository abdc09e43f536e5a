/*
 * Sets indexed values for a render context and reports whether an index is global.
 */
package app.ui;

public interface VariableStore {
   boolean isGlobal(RenderContext2 context, int index);

   void set(RenderContext2 context, int index, Renderable2 value, ComponentHolder target);
}
