/*
 * Builds a timed action chain for the caster's skill effect and hands it to the scene. returnSelf1
 * assembles it in stages: an opening position step, then a block that spawns auto effect 698 and
 * runs three move actions and six controller actions, a further controller action joined after
 * that block with a refresh, then a scale animation, a fade and a second refresh. The finished
 * chain is stored in pendingSequence, attached to the scene timeline and set as the scene's
 * pending chain, and the effect returns itself.
 */
package app.ui;

public final class FilterChainBuilderA extends SkillEffect
{
    public FilterChainBuilderA(Unit caster)
    {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1()
    {
        final Chain chain = Chain.create();
        final Chain body = chain.begin()
                .then(buildPositionAction(1, 0.4F))
                .end()
                .begin()
                .with(spawnAutoEffect(698))
                .then(buildMoveAction((byte) 2, (short) 1448, 1, 16, 133.33333F, 0.78125F, caster))
                .then(buildMoveAction((byte) 2, (short) 1449, 2, 16, 200.0F, 0.625F, caster))
                .then(buildMoveAction((byte) 2, (short) 1651, 1, 16, 583.3333F, 0.9921875F, caster))
                .then(buildControllerAction(-1, 698, 4, 11, 8, 0.5F))
                .then(buildControllerAction(-1, 698, 3, 11, 8, 0.5F))
                .then(buildControllerAction(-1, 698, 5, 11, 8, 0.5F))
                .then(buildControllerAction(-1, 698, 2, 11, 8, 0.5F))
                .then(buildControllerAction(-1, 698, 1, 11, 8, 0.5F))
                .then(buildControllerAction(-1, 698, 0, 11, 8, 0.5F));



        // ChainFactory.after joins the seventh controller action to the body with 0.6F as its
        // timing argument, and refresh 16 is switched to 1 right after.
        final Chain tail = ChainFactory.after(body, buildControllerAction(-1, 698, 6, 11, 8, 0.5F), 0.6F)
                .then(buildRefreshAction(16, 1));


        final Chain withScale = Chains.combine(tail, buildScaleAnimation(16, 2, 1, 0.016F, 0.064F, -0.30004883F, 0.30004883F));
        final Chain withFade = withScale.then(buildFadeAction(0.4F, 0.0F))
                .then(buildRefreshAction(16, 0));

        final Chain endChainBase = withFade.end();
        final Chain endChain = endChainBase
                .begin()
                .end();


        super.pendingSequence = endChain;
        super.pendingSequence.attachTo(super.scene.timeline);
        super.scene.setPendingChain(super.pendingSequence);
        return this;
    }
}
