/*
 * Keeps pressed, focused and locked states as bits 1, 2 and 4 of flags, and runs the listeners
 * callbacks whenever one of them actually changes. The separate changeListeners are run by
 * fireChanged and fireDisposed. They also run when focus is lost while locked, unless bit 8 is
 * set. Subclasses can override the empty hook methods and isPersistent.
 */
package app.ui;

public class FlagNotifier2 {
   public Runnable[] listeners;
   public int flags;
   public Runnable[] changeListeners;

   public final boolean isLocked() {
      return (this.flags & 4) != 0;
   }

   public void fireChanged() {
      CallbackArrays.runAll(this.changeListeners);
   }

   public boolean isPersistent() {
      return false;
   }

   public final void fireDisposed() {
      CallbackArrays.runAll(this.changeListeners);
   }

   public void onStateChanged(boolean state) {
   }

   public void onAttach() {
   }

   public void onDetach() {
   }

   /**
    * Sets or clears the mask bits without notifying anyone; for example, flags 5 with mask 4 and
    * false gives 1.
    */
   public final void setFlag(int mask, boolean enabled) {
      if (enabled) {
         this.flags |= mask;
      } else {
         this.flags &= ~mask;
      }
   }

   public final void setLocked(boolean locked) {
      // A call with the current value is a no-op, so listeners run only on a real change.
      if (locked != this.isLocked()) {
         this.setFlag(4, locked);
         CallbackArrays.runAll(this.listeners);
      }
   }

   public final void setPressed(boolean pressed) {
      if (pressed != ((this.flags & 1) != 0)) {
         this.setFlag(1, pressed);
         CallbackArrays.runAll(this.listeners);
      }
   }

   public final void setFocused(boolean focused) {
      boolean wasFocused = (this.flags & 2) != 0;
      if (focused != wasFocused) {
         // losing focus while locked (and without flag 8) also notifies the change listeners
         boolean notifyChange = !focused && this.isLocked() && (this.flags & 8) == 0;
         this.setFlag(2, focused);
         CallbackArrays.runAll(this.listeners);
         // The condition was taken before the bit changed, and the change listeners run after the
         // ordinary listeners.
         if (notifyChange) {
            this.fireChanged();
         }
      }
   }

   public final void addListener(Runnable listener) {
      // Replaces listeners with the array that CallbackArrays.appendElement returns with this
      // listener added.
      this.listeners = CallbackArrays.<Runnable>appendElement(this.listeners, listener, Runnable.class);
   }
}
