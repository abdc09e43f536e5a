/*
 * Plain holder of seven integer combat counters, all starting at zero.
 */
package app.ui;

public final class CombatStats {
   public int combo = 0;
   public int dropRate = 0;
   public int quality = 0;
   public int energy = 0;
   public int experience = 0;
   public int prizeLevel = 0;
   public int gold = 0;
}
