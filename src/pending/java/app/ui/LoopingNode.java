package app.ui;

/**
 * Always reports looping. Passes false for both base flags.
 */
public final class LoopingNode extends NodeEntry
{
  public LoopingNode (Unit u, BaseStage stage)
  {
    super(u, stage, false, false);
  }

  @Override
  public final boolean isLooping ()
  {
    return true;
  }
}
