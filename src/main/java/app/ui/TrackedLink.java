/*
 * Decodes two object ids and an instruction, in that order, and on apply queues a SkillEffect4
 * linking them on the held battle's pendingMessages.
 */
package app.ui;

public final class TrackedLink extends StreamDecoder {

	public CacheKey2 startPoint;
	public CacheKey2 endPoint;
	public Effect target;

	@Override
	public final void read() {
		startPoint = readObjectId();
		endPoint = readObjectId();
		target = decodeInstruction();
	}

	@Override
	public final void apply() {
		Battle holder;
		Effect effect;
		// The effect is dropped when no battle is held or no instruction was decoded.
		if ((holder = GameGlobals.stageHolder) != null && (effect = target) != null) {
			SkillEffect4 eff = new SkillEffect4(startPoint, endPoint, effect);
			holder.pendingMessages.add(eff);
		}
	}
}
