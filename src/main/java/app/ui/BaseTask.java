/*
 * Abstract TaskBase subclass that adds only a fixed serialization version id.
 */
package app.ui;

public abstract class BaseTask extends TaskBase {
   private static final long serialVersionUID = -7041884104854048950L;
}
