/*
 * Runnable that calls the renderer's sprite-frame loading stage for the stored table, size and
 * force flag, always passing 0 and null for the other two arguments.
 */
package app.ui;

public final class DelegatingTask
  implements Runnable
{
  public final AvatarRenderer owner;
  public final TileSlotTable unit;
  public final Dimension request;
  public final boolean force;
  
  public DelegatingTask(AvatarRenderer owner, TileSlotTable unit, Dimension request, boolean force)
  {
    this.owner = owner;
    this.unit = unit;
    this.request = request;
    this.force = force;
  }
  
  public final void run()
  {
    this.owner.loadSpriteFramesStage(this.unit, this.request, 0, null, this.force);
  }
}
