package app.ui;

public abstract class ElementIndexMap {

   // Maps a layer's index to its case number.
   public static final int[] ordinalToState = new int[Layer.VALUES.clone().length];

   static {
      // Layers not set here keep 0, which stands for no case.
      ordinalToState[Layer.PRIMARY.index] = 1;
      ordinalToState[Layer.SECONDARY.index] = 2;
      ordinalToState[Layer.TERTIARY.index] = 3;
   }
}
