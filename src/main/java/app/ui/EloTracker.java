/*
 * Reads a rating statistic and, on apply, compares its power with the cached entry for the same
 * level and mode. If the power changed, it posts a battle-channel message with the new value and
 * the signed change. The new statistic is then written into the cache.
 */
package app.ui;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class EloTracker extends BaseRecord {
   public ItemInstance eloState;

   @Override
   public final void read() {
      this.eloState = this.readStatistic();
   }

   @Override
   public final void apply() {
      StatisticCache cache = this.getAttachment().cache;
      byte level = this.eloState.level;
      StatKind template = this.eloState.template;
      float previousPower;
      // getOrCreateEntry supplies an entry even on first sight, so there is always a previous
      // power to compare against.
      if ((previousPower = cache.getOrCreateEntry(level, template).power) != this.eloState.power) {
         float difference = this.eloState.power - previousPower;
         StringBuilder message = new StringBuilder("Your current ELO is now: ");
         NumberFormat format = new DecimalFormat("#.00");
         message = message.append(format.format(this.eloState.power)).append(" (");
         String sign;
         // Negative differences already carry their minus sign, so only positive ones need a plus;
         // for example, 1510 after 1500 reads "1510.00 (+10.00).".
         if (difference > 0.0F) {
            sign = "+";
         } else {
            sign = "";
         }

         message = message.append(sign).append(format.format(difference)).append(").");
         this.getAttachment().filterMessage(new SessionRequest(Channels.BATTLE, CacheKey2.ZERO, "", null, (byte) 0, message.toString()));
      }

      // The new state is stored whether or not the power changed.
      cache = this.getAttachment().cache;
      ItemInstance[] entries = new ItemInstance[]{this.eloState};
      ItemInstance entry = entries[0];
      // Key packs the level with the mode id in the low four bits.
      cache.entries.put((entry.level << 4) + entry.template.index, entry);
   }
}
