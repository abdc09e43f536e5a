package app.ui;

import com.ibm.icu.impl.CurrencyData.CurrencySpacingInfo.SpacingPattern;

public final class Defaults3 {

   public final String[][] tableNames;
   public boolean caseSensitive;
   public boolean greedy;

   public Defaults3() {
      this.tableNames = new String[2][SpacingPattern.COUNT.ordinal()];
      this.caseSensitive = false;
      this.greedy = false;
   }

   public Defaults3(String ... values) {
      this();

      // The assert only runs with assertions enabled; the loops read 2 * SpacingPattern.COUNT.ordinal()
      // values, so six fits only when that ordinal is 3.
      assert values.length == 6;

      int next = 0;

      for(int row = 0; row < 2; ++row) {
         for(int column = 0; column < SpacingPattern.COUNT.ordinal(); ++column) {
            this.tableNames[row][column] = values[next++];
         }
      }

   }

   public static final Defaults3 DEFAULTS = new Defaults3("[:letter:]", "[:digit:]", " ", "[:letter:]", "[:digit:]", " ");
}
