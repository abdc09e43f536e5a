/*
 * Daemon-style loop that frees native memory once its tracking references are enqueued.
 * queue.remove blocks until a reference arrives, which is then taken out of the registry's
 * reference set. Under the lock on the shared counts map, the address's count is decremented. When
 * it reaches zero or below, the entry is removed and CHandler.free releases the address, all as
 * one locked step. An interrupt is printed and the loop carries on.
 */
package app.ui;

import com.badlogic.gdx.jnigen.runtime.CHandler;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReferenceCleanupThread extends Thread {

   @Override
   public final void run() {
      while(true) {
         try {
            PointerReference reference;
            if(!PointerRegistry.references.remove(reference = (PointerReference)PointerRegistry.queue.remove())) {
               System.err.println("Reference holder did not contained released StructRef.");
            }

            HashMap counts;
            synchronized(counts = PointerRegistry.counts) {
               if(((AtomicInteger)counts.get(reference.address)).decrementAndGet() <= 0) {
                  if(PointerRegistry.debug) {
                     System.out.println("Freeing Pointer: " + reference.address);
                  }

                  counts.remove(Long.valueOf(reference.address));
                  CHandler.free(reference.address);
               }
            }
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }
   }
}
