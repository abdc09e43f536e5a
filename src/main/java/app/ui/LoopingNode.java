package app.ui;

/**
 * Always lets the queue go on at once. Passes false for both base flags.
 */
public final class LoopingNode extends LazyLoadTask
{
  public LoopingNode (Unit u, BaseStage stage)
  {
    super(u, stage, false, false);
  }

  @Override
  public final boolean isEnabled ()
  {
    return true;
  }
}
