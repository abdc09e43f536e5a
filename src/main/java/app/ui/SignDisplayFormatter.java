/*
 * Appends the pattern token for a sign-display option to a builder, one fixed string for each
 * ShapeKind constant handled.
 */
package app.ui;

public abstract class SignDisplayFormatter {
   public static void appendSignDisplay(ShapeKind signDisplay, StringBuilder pattern) {
      // Nothing is added around the token; a constant without a case throws AssertionError, and a
      // null option fails in the switch itself.
      switch (signDisplay) {
         case AUTO:
            pattern.append("sign-auto");
            break;
         case ALWAYS:
            pattern.append("sign-always");
            break;
         case NEVER:
            pattern.append("sign-never");
            break;
         case ACCOUNTING:
            pattern.append("sign-accounting");
            break;
         case ACCOUNTING_ALWAYS:
            pattern.append("sign-accounting-always");
            break;
         case EXCEPT_ZERO:
            pattern.append("sign-except-zero");
            break;
         case ACCOUNTING_EXCEPT_ZERO:
            pattern.append("sign-accounting-except-zero");
            break;
         case NEGATIVE:
            pattern.append("sign-negative");
            break;
         case ACCOUNTING_NEGATIVE:
            pattern.append("sign-accounting-negative");
            break;
         default:
            throw new AssertionError();
      }

   }
}
