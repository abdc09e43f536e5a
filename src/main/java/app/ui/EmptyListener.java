/*
 * A PlaySession whose four methods have empty bodies, so every call on it has no effect.
 */
package app.ui;

public final class EmptyListener implements PlaySession {
   @Override
   public final void setSlots(int count, short[] slots) {
   }

   @Override
   public final void dispose() {
   }

   @Override
   public final void clearBuffers() {
   }

   @Override
   public final void resume() {
   }
}
