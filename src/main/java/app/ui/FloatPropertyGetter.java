/*
 * Returns padLeft of a WidgetEvalContext's drawable, or 0 when that context holds no drawable.
 */
package app.ui;

public final class FloatPropertyGetter extends Defaults {
   @Override
   public final float evaluate(EvalContext context) {
      Drawable2 drawable = ((WidgetEvalContext)context).drawable;
      return drawable == null ? 0.0F : ((Bounds2)drawable).padLeft;
   }
}
