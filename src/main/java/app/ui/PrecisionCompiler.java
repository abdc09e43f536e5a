/*
 * Parses input with the locale and a context built from unit into measure pairs, and resolves each
 * pair's name to a MeasureUnitImpl. It fills two parallel lists in input order: the unit's
 * instance goes into typeNames and a PrecisionEntry into precisionEntries. A pair whose label is
 * neither empty nor starts with precision-increment raises AssertionError and stops construction.
 */
package app.ui;

import java.util.ArrayList;

public final class PrecisionCompiler {
   public final ArrayList typeNames;
   public final ArrayList precisionEntries;

   public PrecisionCompiler(MeasureUnitImpl unit, LocaleHolder locale, String input) {
      PrecisionParser parser = new PrecisionParser();
      MeasurePair[] measures = parser.parse(locale, parser.createContext(unit), input);
      this.typeNames = new ArrayList();
      this.precisionEntries = new ArrayList();

      for(int k = 0; k < measures.length; ++k) {
         MeasurePair measure = measures[k];
         MeasureUnitImpl measureUnit = MeasureUnitImpl.fromIdentifier(measure.getName());
         String typeName = measure.getLabel();
         if (!typeName.isEmpty() && !typeName.startsWith("precision-increment")) {
            throw new AssertionError("Only `precision-increment` is allowed");
         }

         this.typeNames.add(measureUnit.getInstance());
         this.precisionEntries.add(new PrecisionEntry(unit, measureUnit, measure.getValue(), typeName, parser.getMode()));
      }

   }
}
