/*
 * Holds a boolean value that can be read and set, as a Dispatcher.
 */
package app.ui;

public interface Toggle extends Dispatcher {
   boolean getValue();

   void setValue(boolean value);
}
