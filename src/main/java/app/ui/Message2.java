/*
 * Abstract schema reader with two guarded entry points: run invokes apply and runSafely invokes
 * step. Any Throwable from either is logged as a warning with the object's toString instead of
 * propagating. step does nothing unless overridden.
 */
package app.ui;

public abstract class Message2 extends SchemaReader implements Cloneable {
   public static final Logger2 LOG = LogFactory.getLogger(Message2.class);

   @Override
   public final void run() {
      try {
         this.apply();
      } catch (Throwable e) {
         LOG.warn(this.toString(), e);
      }

   }

   public void runSafely() {
      try {
         this.step();
      } catch (Throwable e) {
         LOG.warn(this.toString(), e);
      }

   }

   public void step() {
   }
}
