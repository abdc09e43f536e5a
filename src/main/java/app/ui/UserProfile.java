/*
 * Player profile with a mutable name and a stats Bag created once at construction.
 */
package app.ui;

public final class UserProfile {
   public final Bag stats;

   public String name;

   public UserProfile() {
      this.stats = new Bag();
   }
}
