/*
 * Builds one fixed effect chain for the caster and registers it as the scene's pending chain.
 * Inside a group, four move actions and a run of controller actions for effect 694 are combined
 * through insertAt and blend with scale animations and refresh actions. The chain is attached to
 * scene.timeline before it is handed to setPendingChain.
 */
package app.ui;

public final class ScreenEffectBuilder extends SkillEffect
{

	@Override
	public final SkillEffect returnSelf1() {

		(pendingSequence = Chains.withAnimation(Sequence.blend(Sequence
				.blend(ChainFactory.insertAt(Chain.create().beginGroup()
						.then(spawnAutoEffect(694))
						.add(buildMoveAction((byte) 2, (short) 1421, 1, 16,
								0.0F, 0.9921875F, caster))
						.add(buildMoveAction((byte) 2, (short) 1423, 2, 16,
								183.33333F, 0.9921875F, caster))
						.add(buildMoveAction((byte) 2, (short) 1421, 1, 16,
								733.3333F, 0.9921875F, caster))
						.add(buildMoveAction((byte) 2, (short) 1423, 2, 16,
								833.3333F, 0.9921875F, caster))
						.add(buildControllerAction(-1, 694, 5, 11, 8, 0.5F))
						.add(buildControllerAction(-1, 694, 2, 11, 8, 0.5F)),
						buildControllerAction(-1, 694, 3, 11, 8, 0.5F), 0.2F)
						.add(buildRefreshAction(16, 1)),
						buildScaleAnimation(16, 2, 1, 0.016F, 0.032F,
								0.30004883F, -0.30004883F),
						0.6F)
						.add(buildControllerAction(-1, 694, 4, 11, 8, 0.5F))
						.add(buildControllerAction(-1, 694, 0, 11, 8, 0.5F)),
						buildControllerAction(-1, 694, 1, 11, 8, 0.5F),
						0.8F),
						buildScaleAnimation(
								16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F))
				.add(buildRefreshAction(16, 0)).endGroup().beginGroup().endGroup())
				.attach(scene.timeline);

		// pendingSequence holds the same attached chain that the scene receives, so both refer to
		// one object.
		scene.setPendingChain(pendingSequence);

		return this;
	}

	public ScreenEffectBuilder(Unit unit) {
		super(unit);
	}
}
