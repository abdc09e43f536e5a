/*
 * Builds two parallel blocks: the first positions, moves, spawns auto effect 1008, starts a decal
 * fade, waits 0.6, drives controllers 0 to 2, animates, centres an effect, waits 0.6 again and
 * refreshes; the second runs another decal fade with other values, the closing refresh and the
 * fade.
 */
package app.ui;

public final class SkillEffectType1008 extends SkillEffect
{
    public SkillEffectType1008(Unit caster)
    {
        super(caster);
    }

    // Builds the action sequence and hands it to the scene
    @Override
    public final SkillEffect returnSelf1()
    {
        // The one move step is given target rather than caster, and no other step here names a
        // unit; each controller weight 1.0F / 2.0F evaluates to 0.5F.
        pendingSequence = Chain.create()
                .beginParallel()
                    .add(buildPositionAction(1, 0.5F))
                    .add(buildMoveAction((byte)2, (short)1534, 2, 14, 0.0F, 0.625F, target))
                    .with(spawnAutoEffect(1008))
                    .add(buildDecalFade(16, 0.25F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(31)))
                    .delay(0.6F)
                    .add(buildControllerAction(-1, 1008, 0, 11, 8, 1.0F / 2.0F))
                    .add(buildControllerAction(-1, 1008, 1, 11, 8, 1.0F / 2.0F))
                    .add(buildControllerAction(-1, 1008, 2, 11, 8, 1.0F / 2.0F))
                    .add(buildMoveAnimation(16, 2, 6, 0.016F, 0.032F, 0.19995117F, 0.0F))
                    .add(buildCenterEffect(1, 1, 320.0F, 480.0F))
                    .delay(0.6F)
                    .add(buildRefreshAction(16, 1))
                    .end()
                .beginParallel()
                    .add(buildDecalFade(16, 0.25F, 0.625F, 0.0F, BinaryDecoding.rgb555ToColor(31)))
                    .add(buildRefreshAction(16, 0))
                    .add(buildFadeAction(0.25F, 0.0F))
                    .end();

        pendingSequence.attach(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
