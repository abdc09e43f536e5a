/*
 * Gives a context's minimum height when it is Layoutable, otherwise its height, or 0 for null.
 */
package app.ui;

public final class FloatFieldReader extends Defaults {
  public float evaluate(EvalContext context) {
        return context instanceof Layoutable ? ((Layoutable)context).getMinHeight() : (context == null ? 0.0F : context.height);
   }
}
