package app.ui;

/**
 * The HUD panel PacketUpdate (record 0x5C) hands its two trainers and their state to (PacketUpdate
 * names it HudPanel, a name the bottom bar holds). The code doesn't give it or what opens it: it
 * keeps what it was handed and lays itself out again.
 */
public final class MatchStatusPanel extends Widget3 {

   public CacheKey2[] trainers;
   public boolean hasExtra;
   public short extraId;
   public byte extraFlags;
   public SelectionState2[] slots;
   public Nature[] effects;
   public short[] counts;
   public byte[] levels;
   public Tier2 weather;
   public short weatherCode;
   public boolean flagEnabled;
   public int valueA;
   public int valueB;

   public final void update(CacheKey2[] trainers, boolean hasExtra, short extraId, byte extraFlags, SelectionState2[] slots, Nature[] effects,
         short[] counts, byte[] levels, Tier2 weather, short weatherCode, boolean flagEnabled, int valueA, int valueB) {
      this.trainers = trainers;
      this.hasExtra = hasExtra;
      this.extraId = extraId;
      this.extraFlags = extraFlags;
      this.slots = slots;
      this.effects = effects;
      this.counts = counts;
      this.levels = levels;
      this.weather = weather;
      this.weatherCode = weatherCode;
      this.flagEnabled = flagEnabled;
      this.valueA = valueA;
      this.valueB = valueB;
      invalidateLayout();
   }
}
