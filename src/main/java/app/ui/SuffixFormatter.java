package app.ui;

public final class SuffixFormatter extends ComboBox2 {
   public SuffixFormatter(ListenerHolder2 context) {
      super(context);
   }

   @Override
   public final String getItemText(int index) {
      return Strings2.scaleOptions.elementAt(index) + "x";
   }
}
