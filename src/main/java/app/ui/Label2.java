package app.ui;

/**
 * Immutable holder pairing a label string with an integer weight and a MarkupKind value.
 */
public final class Label2 {
   public final String label;
   public final int weight;
   public final MarkupKind callback;

   public Label2(String label, int weight, MarkupKind callback) {
      this.label = label;
      this.weight = weight;
      this.callback = callback;
   }
}
