/*
 * wrapStream ignores op and returns a ParallelGroup built from third alone.
 */
package app.ui;

public abstract class StreamFactory {
   public static ParallelGroup wrapStream(ActionButton op, ActionButton third) {
      return new ParallelGroup(third);
   }
}
