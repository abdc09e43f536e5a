/*
 * Declares an expiry test, an integer priority and a removal hook.
 */
package app.ui;

public interface Expirable2 {
   boolean isExpired();

   int getPriority();

   void remove();
}
