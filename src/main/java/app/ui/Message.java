/*
 * Battle action that, when started, points the tutorial battle view at a SkillEffect chosen by
 * sourceKind. It counts as finished once its source effect is.
 */
package app.ui;

public class Message extends Action2 {

	public byte sourceKind;
	public final SkillEffect source;

	public Message(SkillEffect source) {
		this.source = source;
	}

	public Message(byte sourceKind, SkillEffect source) {
		this.source = source;
		this.sourceKind = sourceKind;
	}

	@Override
	public final boolean isFinished() {
		if (this.source.isFinished()) {
			return true;
		}

		return false;
	}

	@Override
	public final void start() {

		BattleViewBase target = GameGlobals.tutorialState.battleView;
		SkillEffect currentEffect;
		
		// Kinds 0 to 2 pick one of the source's returnSelf variants and kind 3 the source itself;
		// any other kind leaves the view unchanged. The one-argument constructor leaves the kind
		// at 0.
		switch (sourceKind) {
		case 0:
			currentEffect = this.source.returnSelf1();
			break;
		case 1:
			currentEffect = this.source.returnSelf3();
			break;
		case 2:
			currentEffect = this.source.returnSelf2();
			break;
		case 3:
			currentEffect = this.source;
			break;
		default:
			return;
		}

		target.currentEffect = currentEffect;

	}

	@Override
	public final Kind3 getPhase() {
		// Always reports the ZONE phase.
		return Kind3.ZONE;
	}

}
