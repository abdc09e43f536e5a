/*
 * Reads a target key, a short duration and an enabled flag. On apply it finds the card in the
 * slots, stores the duration on it, and adds an effect to the current stage, making a default
 * stage first if there is none.
 */
package app.ui;

public final class QueuedEffectAction extends BaseRecord {
	public CacheKey2 targetKey;
	public short duration;
	public boolean enabled;

	@Override
	public final void read() {
		this.targetKey = readObjectId();
		this.duration = reader.getShort();
		// Only a byte equal to 1 counts as enabled; 0, 2 or 0xFF all give false.
		this.enabled = (reader.get() & 0xFF) == 1;
	}

	@Override
	public final void apply() {
		final Card target;
		if ((target = this.getAttachment().findEntityInSlots(this.targetKey, false, Config.VALUES)) == null) {
			return;
		}
		target.lastIndex = this.duration;
		// The duration is stored even when it is below 1, but then no effect is queued.
		if (target.lastIndex < 1) {
			return;
		}
		final Battle stage;
		if ((stage = GameGlobals.stageHolder) == null) {
			final Battle stage2 = SceneFactory2.createDefaultScene();
			final QueuedEffect effect = new QueuedEffect(target, this.enabled);
			stage2.effects.add(effect);
			GameGlobals.stageHolder = stage2;
		}
		else {
			final QueuedEffect effect2 = new QueuedEffect(target, this.enabled);
			stage.effects.add(effect2);
		}
	}
}
