/*
 * Abstract factory whose subclasses decide what Body createBody returns.
 */
package app.ui;

public abstract class BodyFactory {
   public abstract Body createBody();
}
