/*
 * Skill effect whose returnSelf1 builds one action sequence for the caster and hands it to the
 * scene. The sequence has three rounds, each a move action followed by three controller actions on
 * effect 436, joined by move animations through nested attachMotion calls. It ends with a fade and
 * a refresh.
 */
package app.ui;

public final class LayoutBuilder6 extends SkillEffect
{

	public LayoutBuilder6(Unit caster)
	{
		super(caster);
	}

	@Override
	public final SkillEffect returnSelf1()
	{
		// The nesting reads inside out. The innermost Chain holds the first round: a position
		// action, a refresh with 1, a move, a parallel spawn of effect 436, and controller indices
		// 0, 1, 6. ChainFactory then adds the round with 3, 4, 6 under 0.4f, and MotionChain adds
		// the round with 5, 2, 6 under 0.8f. FinalMotion adds the last animation before the fade,
		// the refresh with 0 and the pops.
		pendingSequence = FinalMotion.attachMotion(
				MotionChain.attachMotion(
						ChainFactory.attachMotion(
								Chain.create()
										.push()
										.add(buildPositionAction(0, 0.400f))
										.add(buildRefreshAction(14, 1))
										.add(buildMoveAction((byte) 2,
												(short) 1422,
												1,
												14,
												333.3333333f,
												0.9375f,
												caster))
										.addParallel(spawnAutoEffect(436))
										.add(buildControllerAction(
												-1,
												436,
												0,
												9,
												8,
												0.75f))
										.add(buildControllerAction(
												-1,
												436,
												1,
												9,
												8,
												0.75f))
										.add(buildControllerAction(
												-1,
												436,
												6,
												9,
												8,
												0.75f)),
								buildMoveAnimation(
										14,
										2,
										1,
										0f,
										.096f,
										1,
										0),
								0.4f)
								.add(buildMoveAction((byte) 2,
										(short) 1422,
										1,
										14,
										333.3333333f,
										0.9375f,
										caster))
								.add(buildControllerAction(
										-1,
										436,
										3,
										9,
										8,
										0.75f))
								.add(buildControllerAction(
										-1,
										436,
										4,
										9,
										8,
										0.75f))
								.add(buildControllerAction(
										-1,
										436,
										6,
										9,
										8,
										0.75f)),
						buildMoveAnimation(
								14,
								2,
								1,
								0f,
								.096f,
								1,
								0),
						0.8f)
						.add(buildMoveAction((byte) 2,
								(short) 1422,
								1,
								14,
								333.3333333f,
								0.9375f,
								caster))
						.add(buildControllerAction(
								-1,
								436,
								5,
								9,
								8,
								0.75f))
						.add(buildControllerAction(
								-1,
								436,
								2,
								9,
								8,
								0.75f))
						.add(buildControllerAction(
								-1,
								436,
								6,
								9,
								8,
								0.75f)),
				buildMoveAnimation(
						14,
						2,
						1,
						0f,
						.096f,
						1,
						0))
						.add(buildFadeAction(
								0.4F,
								0))
						.add(buildRefreshAction(14, 0))
						.pop()
						.push()
						.pop();
		// The sequence is attached to the scene timeline before it is registered as the pending
		// chain, and the effect itself is returned.
		pendingSequence.attach(scene.timeline);
		scene.setPendingChain(pendingSequence);
		return this;
	}
}
