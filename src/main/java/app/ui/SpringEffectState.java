/*
 * Plays a two-group effect for the caster. The first group is a position action. The second holds
 * three moves and a move animation with auto effect 464, combined with a controller action that
 * refers to the same number 464, then a closing fade.
 */
package app.ui;

public final class SpringEffectState extends SkillEffect {

    public SpringEffectState(Unit ql) {
        super(ql);
    }

    @Override
    public final SkillEffect returnSelf1() {
        Chain head = Chain.create()
                .beginGroup()
                .then(this.buildPositionAction(0, 0.4f))
                .endGroup()
                .beginGroup()
                .then(buildMoveAction((byte) 2, (short) 1506, 2, 14, 0.0f, 0.9375f,
                        this.caster))
                .then(buildMoveAction((byte) 2, (short) 1452, 1, 14, 0.0f,
                        0.859375f, this.caster))
                .then(buildMoveAction((byte) 2, (short) 1452, 1, 14, 500.0f,
                        0.859375f, this.caster))
                .then(buildMoveAnimation(14, 2, 3, 0.016f, 0.096f, 1.0f, 0.0f))
                .with(this.spawnAutoEffect(464));

        Chain combined = ChainCombiner.combineChains(head, buildControllerAction(-1,
                464, 0, 9, 8, 0.5f));
        // pendingSequence holds the complete chain, including the fade and a final empty group,
        // before it is bound and played.
        this.pendingSequence = combined.then(this.buildFadeAction(0.4f, 0.0f))
                .endGroup()
                .beginGroup()
                .endGroup();

        // Bind the sequence to the main camera and play it
        this.pendingSequence.bind(Pipeline3.mainCamera);
        Pipeline3.play(this.pendingSequence);

        return this;
    }
}
