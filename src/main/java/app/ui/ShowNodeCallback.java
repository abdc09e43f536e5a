/*
 * On completion, removes the target sprite from the scene's active entities, matching by identity;
 * cancellation leaves it in place.
 */
package app.ui;

public final class ShowNodeCallback implements Callback {

	public final Sprite target;
	public final WarehouseScene host;
	
	public ShowNodeCallback(WarehouseScene scene, Sprite target)
	{
		this.host = scene;
		this.target = target;
	}
	
	@Override
	public final void onComplete()
	{
		this.host.activeEntities.removeValue(this.target, true);
	}
	
	@Override
	public final void onCancel()
	{
	}
}
