/*
 * Base for a task with a start time and an optional tag set. The set is created on the first add
 * and dropped when it becomes empty, so hasTags is false both before any tag is added and after
 * the last tag is removed.
 */
package app.ui;

import java.util.HashSet;

public abstract class TimedObject {
   /**
    * The start time comes from Clock.now() here, while resetStartTime reads Clock.current.
    */
   public long startTime = Clock.now();
   public HashSet tags = null;

   public final void resetStartTime() {
      this.startTime = Clock.current;
   }

   public long getStartTime() {
      return this.startTime;
   }

   public abstract void execute();

   public final void addTag(Object tag) {
      if (this.tags == null) {
         this.tags = new HashSet();
      }

      this.tags.add(tag);
   }

   public final void removeTag(Object tag) {
      if (this.tags != null) {
         this.tags.remove(tag);
         if (this.tags.isEmpty()) {
            this.tags = null;
         }

      }
   }

   public boolean hasTags() {
      return this.tags != null && !this.tags.isEmpty();
   }
}
