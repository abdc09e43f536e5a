/*
 * Reads the calendarPreferenceData table of the ICU supplementalData bundle once, in the
 * constructor that also builds the shared INSTANCE. From each entry it reads only the first value,
 * and it records the entry in regionCalendars, keyed by its scope, when that value is not
 * gregorian.
 */
package app.ui;

import java.util.MissingResourceException;
import java.util.TreeMap;

public final class CalendarPreferenceLoader extends Visitor {
   public static final CalendarPreferenceLoader INSTANCE = new CalendarPreferenceLoader();
   public final TreeMap regionCalendars;

   public CalendarPreferenceLoader() {
      this.regionCalendars = new TreeMap();

      try {
         ResourceBundleLoader bundle = ResourceBundleLoader.load("com/ibm/icu/impl/data/icudata", "supplementalData");
         bundle.visitAll("calendarPreferenceData", this);
      } catch (MissingResourceException e) {
         // without the data every region keeps the default calendar
      }
   }

   @Override
   public final void handle(Scope scope, Node2 tableElement, boolean noFallback) {
      Cursor iterator = tableElement.cursor();

      // The loop runs while writeEntry accepts index i, so the walk stops at the first index it
      // rejects.
      for(int i = 0; iterator.writeEntry(i, scope, tableElement); ++i) {
         if (tableElement.getTokenList().readValue(0, tableElement)) {
            String calendarType = tableElement.readValue();
            // Skipping gregorian keeps the map to regions whose calendar differs from it.
            if (!calendarType.equals("gregorian")) {
               this.regionCalendars.put(scope.toString(), calendarType);
            }
         }
      }
   }
}
