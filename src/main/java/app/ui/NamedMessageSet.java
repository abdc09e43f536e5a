package app.ui;

/**
 * A named set of {@link AnimationFrame} entries; passes {@code 0.025F} to the
 * superclass together with the frames.
 */
public final class NamedMessageSet extends FrameSelector {
   /**
    * The label is kept only on this class and is not passed to the frame selector.
    */
   public final String label;

   public NamedMessageSet(String label, AnimationFrame[] frames) {
      super(0.025F, frames);
      this.label = label;
   }
}
