/*
 * Passes a ControllerBinder and a Gl32Api up to the parent constructor and also keeps the Gl32Api
 * in its own public field.
 */
package app.ui;

public final class DelegatingWrapper extends DelegatingWrapper2 implements Gl32Api {
  public final Gl32Api delegate3;

  public DelegatingWrapper(ControllerBinder delegate2, Gl32Api delegate3) {
    super(delegate2, delegate3);
    this.delegate3 = delegate3;
  }
}
