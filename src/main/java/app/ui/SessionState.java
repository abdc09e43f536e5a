/*
 * Mutable session counters: a new instance starts with dirty false, index, count and retries at 0,
 * and lastId at -1.
 */
package app.ui;

public final class SessionState {
   public boolean dirty = false;
   public int index = 0;
   public int lastId = -1;
   public int count;
   public int retries;

   static {
      LogFactory.getLogger(SessionState.class);
   }

   public SessionState() {
      this.count = this.retries = 0;
   }
}
