/*
 * Four named cycle modes. The enum carries no behavior itself.
 */
package app.ui;

public enum CycleMode {
   SCALE,
   CLAMP,
   REPEAT,
   MIRROR;

   private CycleMode() {
   }
}
