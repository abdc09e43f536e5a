package app.ui;

/** What PartyFrame answers besides its frame hooks: whether it is picking a slot, and a draw hook. */
public interface FrameHooks {
  boolean isSelecting();

  void onEvent(RenderContext2 program);
}
