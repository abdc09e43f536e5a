package app.ui;

public abstract class Factory3 {
   /**
    * Every call returns a new cache, never a shared one.
    */
   public static WeakValueCache create() {
      return new WeakValueCache();
   }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain append(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain combine(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain create(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action and closes the two innermost groups. */
    public static Chain build(final Chain chain, final ActionState action) {
        return Sequence.blend(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain merge(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain attach(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain chain(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain join(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain layer(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action and closes the two innermost groups. */
    public static Chain finish(final Chain chain, final ActionState action) {
        return Sequence.blend(chain, action);
    }
}
