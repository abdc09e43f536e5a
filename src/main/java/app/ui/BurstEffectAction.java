package app.ui;

import com.badlogic.gdx.math.Vector3;

// Moves the unit's sprites after a delay based on the unit's sound, then hands the unit back to the host screen
public final class BurstEffectAction extends SkillEffect {

	public final Unit context2;
	public final BattleScreen2 host;
	public final boolean lowQuality;

	public BurstEffectAction(BattleScreen2 centerView, Unit unit, boolean lowQ) {
		super(unit);
		this.context2 = unit;
		this.host = centerView;
		this.lowQuality = lowQ;
	}

	@Override
	public final SkillEffect returnSelf1() {
		Unit c = this.context2;
		Actor[] cs = c.sprites;

		Vector3 vec = this.context2.position;
		vec = MathUtil3.copyOf(vec, vec);

		if (this.lowQuality) {
			this.context2.highlight(0.75f);
		}

		Chain chain = Chain.obtain();
		// Delay is the unit's sound length in seconds plus a quarter second, e.g. a 1500 ms sound
		// waits 1.75 s before the effect starts.
		chain.delay += SoundPlayer.getSoundDurationMillis(this.context2.getSoundId()) / 1000.0F + 0.25f;
		this.pendingSequence = chain.add(SkillEffect.makeSignedEffect((short)1388, this.context2.getSide())).beginParallel();
		for (Actor c2 : cs) {
			// All sprites move together inside the parallel group, each to one unit below the
			// combined anchor position over 0.2 s.
			this.pendingSequence.add(Action3.forSprite(c2, 4, 0.2f).moveTo(vec.x, vec.y - 1.0F, vec.z));
		}
		// The callback runs only after every sprite move in the group has ended.
		this.pendingSequence.endGroup().add(Action3.callback(this::onTrigger));

		this.pendingSequence.attachTo(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}

	/**
	 * Resets the unit state, frees its tile and hides its card button if the host has one.
	 */
	public final void onTrigger(int i, ActionState actionState) {
		this.context2.applyStatusValue((byte)0);
		this.host.battle.releaseTile(this.context2);
		Widget3 widget = this.host.cardButtonOf(this.context2);
		if (widget != null) {
			widget.setVisible(false);
		}
	}

	@Override
	public final boolean canPlay(boolean immediate) {
		boolean noAnimations;
		Battle b = GameGlobals.stageHolder;
		if (b == null) {
			noAnimations = super.canPlay(immediate);
		}
		else {
			noAnimations = b.rules == ActorType.SPECTATOR && !this.isCasterSide();
		}
		return noAnimations;
	}
}
