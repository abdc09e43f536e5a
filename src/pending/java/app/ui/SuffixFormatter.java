package app.ui;

public final class SuffixFormatter extends StateHolder {
   public SuffixFormatter(SceneContext context) {
      super(context);
   }

   @Override
   public final String getItemText(int index) {
      return Strings2.listeners.elementAt(index) + "x";
   }
}
