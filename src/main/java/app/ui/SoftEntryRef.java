/*
 * Soft reference to a LocaleTag value that also holds its key, so code polling the queue can tell
 * which key's value was cleared.
 */
package app.ui;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

public final class SoftEntryRef extends SoftReference {
   public final Object key;

   public SoftEntryRef(StringKey key, LocaleTag value, ReferenceQueue queue) {
      super(value, queue);
      this.key = key;
   }
}
