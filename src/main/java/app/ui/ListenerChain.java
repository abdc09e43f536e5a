/*
 * Fans input out to listeners in the order they were added. Enter and exit go to every listener.
 * Press, release and drag stop at the first listener that returns true, and the chain then returns
 * true. It returns false if no listener handles the event or the list is empty.
 */
package app.ui;

import java.util.Iterator;
import java.util.LinkedList;

public final class ListenerChain implements InputListener2 {
   public final LinkedList listeners;

   public ListenerChain() {
      this.listeners = new LinkedList();
   }

   @Override
   public final void onEnter(GamepadState state) {
      Iterator iterator;
      // The loop body is empty because the update clause makes each call, so every listener is
      // notified whatever earlier ones do.
      for (iterator = this.listeners.iterator(); iterator.hasNext(); ((InputListener2)iterator.next()).onEnter(state)) {
         ;
      }

   }

   @Override
   public final void onExit(Marker4 marker) {
      Iterator iterator;
      for (iterator = this.listeners.iterator(); iterator.hasNext(); ((InputListener2)iterator.next()).onExit(marker)) {
         ;
      }

   }

   @Override
   public final boolean onPress(GamepadState state, int i) {
      Iterator iterator = this.listeners.iterator();

      boolean handled;
      // Listeners after the one that handled the press are never called for it.
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         handled = ((InputListener2)iterator.next()).onPress(state, i);
      } while(!handled);

      return true;
   }

   @Override
   public final boolean onRelease(GamepadState state, int i) {
      Iterator iterator = this.listeners.iterator();

      boolean handled;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         handled = ((InputListener2)iterator.next()).onRelease(state, i);
      } while(!handled);

      return true;
   }

   @Override
   public final boolean onDrag(GamepadState state, int i, float amount) {
      Iterator iterator = this.listeners.iterator();

      boolean handled;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         handled = ((InputListener2)iterator.next()).onDrag(state, i, amount);
      } while(!handled);

      return true;
   }

   public final void addListener(InputListener2 listener) {
      // Duplicates are not checked, so a listener added twice is called twice.
      this.listeners.add(listener);
   }
}
