/*
 * Callback receiving one enum value per event through its single method.
 */
package app.ui;

public interface EnumListener {

   void onEvent(Enum value);
}
