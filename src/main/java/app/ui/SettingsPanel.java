package app.ui;

public final class SettingsPanel extends BaseRecord
{
	public CacheKey2 mode = CacheKey2.ZERO;

	@Override
	public final void read()
	{
		mode = readObjectId();
	}

	@Override
	public final void apply()
	{
		// The main tier, which the HUD applies too (DeferredAction) and out-of-range tiers fall back to.
		((GameHandler) getAttachment()).game.applyTier(Tier7.ONE, this.mode, (byte) 0);
	}
}
