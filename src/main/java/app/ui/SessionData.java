/*
 * Holds one SlotState in a final field; the key is not stored.
 */
package app.ui;

public final class SessionData {

   public final SlotState data;


   public SessionData(CacheKey2 key, SlotState data) {
      this.data = data;
   }
}
