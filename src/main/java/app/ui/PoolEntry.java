/*
 * Poolable holder whose reset clears the three references but keeps startIndex and endIndex, so
 * reusers must set both.
 */
package app.ui;

import com.badlogic.gdx.utils.Pool.Poolable;

public final class PoolEntry implements Poolable {
   public EvalContext head;
   public EventListener current;
   public EvalContext tail;
   public int startIndex;
   public int endIndex;

   @Override
   public final void reset() {
      this.head = null;
      this.current = null;
      this.tail = null;
   }
}
