/*
 * GlErrorChecker subclass that also keeps the delegate it was given, exposed as delegate2.
 */
package app.ui;

public class DelegatingWrapper2 extends GlErrorChecker implements Delegate {

   public final Delegate delegate2;


   public DelegatingWrapper2(ControllerBinder binder, Delegate delegate) {
      super(binder, delegate);
      this.delegate2 = delegate;
   }
}
