/*
 * Skill effect that canPlay always refuses. returnSelf1 spawns effect 348, pauses 0.4, then groups
 * a controller action on that effect with two caster moves. It attaches the chain to the scene
 * timeline and sets it as pending.
 */
package app.ui;

public final class FlashEffect extends SkillEffect
{

    public FlashEffect(Unit unit1)
    {
        super(unit1);
    }
    @Override
    public final boolean canPlay(boolean i)
    {
        return false;
    }
    @Override
    public final SkillEffect returnSelf1()
    {
		this.pendingSequence = Chain.create()
			.withEffect(this.spawnAutoEffect(348))
			.pushPause(.40f)
			.beginGroup()
				.then(this.buildControllerAction(-1, 348, 0, 9, 8, 0.5f))
				.then(this.buildMoveAction((byte) 2, (short) 0x5bf, 1, 14, 0, 0.8984375f, this.caster))
				.then(this.buildMoveAction((byte) 2, (short) 0x54e, 2, 14, 333.33334f, 0.625f, this.caster))
			.endGroup();
        this.pendingSequence.attachTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
