/*
 * Builds a three-step chain for auto effect 195 and makes it the scene's pending chain: a position
 * step, a step of move and scale animations, controllers and target-aimed move actions, then an
 * empty step.
 */
package app.ui;

final public class SkillEffectType33 extends SkillEffect
{
    public SkillEffectType33(Unit u)
    {
        super(u);
    }

    @Override
    public final SkillEffect returnSelf1()
    {
        // These locals hold the values 1 and 2 and the slot numbers 14 and 16 reused by the
        // actions below.
        int centerèL = 1;
        int centerèR = 2;
        int sementèL = 14;
        int endAnim = 16;


        // The last move on centerèL at offset 200 is passed to combineChains instead of added, so
        // it joins the whole chain built so far; the fade and refresh 0 then follow the
        // combination. These move actions use target, not caster.
        Chain outro = ChainCombiner.combineChains(Chain.create()
                .begin()
                    .add(buildPositionAction(1, 0.40f))
                .end().begin()
                    .add(buildMoveAnimation(sementèL, 2, 1, 0.016f, 0.064f,  1,0))
                        .push(spawnAutoEffect(195))
                        .add(buildControllerAction(-1, 195, 0,  11,8, 0.5f))
                        .add(buildControllerAction(-1, 195, 1,  11,8, 0.5f))
                .add(buildRefreshAction(endAnim, 1))
                .add(buildScaleAnimation(endAnim, 2,1, 0.016f, 0.032f,  0.30004883f, -0.30004883f))

               .add(buildMoveAction((byte) 2, (short) 1437, centerèL, endAnim, 0.0f, 0.9375f, target))
                .add(buildMoveAction((byte) 2, (short) 1424, centerèR, endAnim, 133.33333f, 0.8984375f, target)),

                    buildMoveAction((byte) 2, (short) 1424, centerèL,  endAnim, 200.0f, 0.8984375f, target))
                    .add(buildFadeAction(0.4f,0.0f)).add(buildRefreshAction(endAnim, 0))

                .end().begin().end();

        pendingSequence = outro;
        pendingSequence.attach(scene.timeline);
        scene.setPendingChain(pendingSequence);

        return this;
    }
}
