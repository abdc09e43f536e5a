/*
 * Plain holder whose fields are set directly; getZone only returns the zone field.
 */
package app.ui;

public final class ZoneRef implements Tagged2 {
   public PartKind zone;
   public Integer index;
   public int width;
   public int maxHealth;
   public SerializableSingleton owner;

   @Override
   public final PartKind getZone() {
      return this.zone;
   }
}
