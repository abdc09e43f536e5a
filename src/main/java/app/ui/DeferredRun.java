/*
 * Runnable that acts on a card taken from a definition. For most ids it fires an event with the
 * card's key and, on touch or mobile, closes the card's window and refreshes the owner. For ids
 * 505 or 1030 with the flag set, it opens a target picker beside a frame instead, and does the
 * same close and refresh when the picker's callback runs.
 */
package app.ui;

public final class DeferredRun
  implements Runnable
{
  public final Widget3 owner;
  public final CardDefinition source;
  public final boolean flag;
  public final Card target;
  public final ButtonWidget2[] frames;
  public final int frameIndex;
  public final HudScreen listener;
  
  public DeferredRun(Widget3 owner, CardDefinition source, boolean flag, Card target, ButtonWidget2[] frames, int frameIndex, HudScreen listener)
  {
    this.owner = owner;
    this.source = source;
    this.flag = flag;
    this.target = target;
    this.frames = frames;
    this.frameIndex = frameIndex;
    this.listener = listener;
  }
  
  public final void run()
  {
    short cardType = this.source.getId();
    DecoderState state = Decompressor.state;
    // Only id 505 or 1030 together with flag true takes the picker branch; if either condition
    // fails, the event fires directly.
    if (((cardType != 505) && (cardType != 1030)) || (!this.flag))
    {
      GameGlobals.versionInfo.handleEvent(this.target.key, cardType, CacheKey2.ZERO, CacheKey2.ZERO);
      if (GameGlobals.isTouchOrMobile())
      {
        this.listener.removeWindow(this.target.key);
        this.owner.refresh();
      }
    }
    else
    {
      GameRoot root = GameRoot.instance;
      ButtonWidget2 frame = this.frames[this.frameIndex];
      // The picker is placed at the chosen frame's x + width and at the frame's y.
      root.showTargetPicker(this.owner, this.target, cardType, frame.x + frame.width, frame.y, () -> onPopupClosed(this.listener, this.target));
    }
  }
  
  public final void onPopupClosed(HudScreen listener, Card card)
  {
    if (GameGlobals.isTouchOrMobile())
    {
      listener.removeWindow(card.key);
      this.owner.refresh();
    }
  }
}
