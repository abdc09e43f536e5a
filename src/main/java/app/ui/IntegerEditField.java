/*
 * Text field that keeps an int parsed from its own text. Each change runs clampValue over the full
 * int range, which updates value and rewrites the text when it cannot be parsed or is out of
 * range.
 */
package app.ui;

public final class IntegerEditField extends NumberField {

   public int value;


   public IntegerEditField() {
      this(0);
   }

   public IntegerEditField(int initial) {
      this.setStyleName("editfield");
      this.resetText(0);
      Logger2 logger = MathUtils.helper;
      this.value = 0;
      this.onChange((newValue) -> {
         this.clampValue(-2147483648, 2147483647, newValue);
      });
   }

   public final void resetText(int value) {
      this.setText(Integer.toString(value));
   }

   /**
    * An empty text or a lone "-" counts as 0, so a user can start typing a negative number. Text
    * such as "12a" fails to parse: value keeps its last good number and the text is rewritten to
    * it. A parsed number below min or above max is replaced in the text by that bound.
    */
   public final void clampValue(int min, int max, int input) {
      int parsed = this.value;

      try {
         if(!this.getText().isEmpty() && !"-".equals(this.getText())) {
            parsed = Integer.parseInt(this.getText());
         } else {
            parsed = 0;
         }
         this.value = parsed;
      } catch (NumberFormatException e) {
         this.setText(parsed + "");
      }

      if(parsed < min) {
         parsed = min;
         this.setText(Integer.toString(min));
         this.setText(Integer.toString(parsed));
      } else {
         if(parsed <= max) {
            return;
         }

         parsed = max;
         this.setText(Integer.toString(max));
         this.setText(Integer.toString(parsed));
      }
   }
}
