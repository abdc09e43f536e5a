/*
 * Two device categories, a joystick and removable media, as enum constants.
 */
package app.ui;

public enum DeviceKind {
   JOYSTICK,
   REMOVABLE_MEDIA;

   private DeviceKind() {
   }
}
