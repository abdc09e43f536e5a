/*
 * Builds one animation chain for the caster in returnSelf1, stores it in pendingSequence, binds it
 * to Pipeline3.defaultTarget, plays it and returns this. The chain nests from the inside out. A
 * Timeline.at and then four Sequence.at calls each take the chain so far, a controller copy with
 * arguments 11 and 9, and a time of 0.2, 0.4, 0.8, 1 or 1.2. A copy with 9 and 11 follows each
 * wrapper, so the two copies alternate.
 */
package app.ui;

public final class SceneChain extends SkillEffect {

    public SceneChain(final Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {

        // The opening chain adds a position action with index 0 and 0.25, a refresh with (16, 1)
        // and a tint running from 0 to 0.625. It then attaches auto effect 560 using with rather
        // than then, and adds the first 9-and-11 copy. The closing steps mirror this: a tint from
        // 0.625 to 0 and a refresh with (16, 0).
        final Chain direction = Chain.create()
                .beginGroup()
                .then(this.buildPositionAction(0, 0.25f))
                .then(this.buildRefreshAction(16, 1))
                .then(this.applyTint(2, 0, 0f, 0.625f, 0.075f))
                .with(this.spawnAutoEffect(560))
                .then(this.buildControllerCopy(560, 0, 9, 11, 0.5f, 360f));

        (pendingSequence = Chains.combine(
                Sequence.at(
                        Sequence.at(
                                Sequence.at(
                                        Sequence.at(
                                                Timeline.at(
                                                        direction,
                                                        this.buildControllerCopy(560, 0, 11, 9, 0.5f, 360f),
                                                        0.2f
                                                ).then(this.buildControllerCopy(560, 0, 9, 11, 0.5f, 360f))
                                                        .then(this.buildMoveAction(
                                                                (byte) 2,
                                                                (short) 1884,
                                                                1,
                                                                14,
                                                                0f,
                                                                0.78125f,
                                                                this.caster
                                                        )).then(this.buildCenterEffect(
                                                                1,
                                                                1,
                                                                1280f,
                                                                320f
                                                        )),
                                                this.buildControllerCopy(560, 0, 11, 9, 0.5f, 360f),
                                                0.4f
                                        ).then(this.buildControllerCopy(560, 0, 9, 11, 0.5f, 360f))
                                                .then(this.buildControllerCopy(560, 0, 11, 9, 0.5f, 360f))
                                                .then(this.buildPositionAction(1, 0.3f))
                                                .endGroup()
                                                .endGroup()
                                                .repeat()
                                                .pause(0.6f)
                                                .beginGroup()
                                                .then(this.buildControllerCopy(560, 0, 9, 11, 0.5f, 360f)),
                                        this.buildControllerCopy(560, 0, 11, 9, 0.5f, 360f),
                                        0.8f
                                ).then(this.buildControllerCopy(560, 0, 9, 11, 0.5f, 360f)),
                                this.buildControllerCopy(560, 0, 11, 9, 0.5f, 360f),
                                1f
                        ).then(this.buildControllerCopy(560, 0, 9, 11, 0.5f, 360f)),
                        this.buildControllerCopy(560, 0, 11, 9, 0.5f, 360f),
                        1.2f
                ).then(this.buildScaleAnimation(16, 2, 1, 0f, 0.032f, 0.100097656f, -0.100097656f)),
                this.buildFadeAction(0.25f, 0f)
        ).then(this.applyTint(2, 0, 0.625f, 0f, 0.075f))
                .then(this.buildRefreshAction(16, 0))
                .endGroup()
                .beginGroup()
                .endGroup()).bind(Pipeline3.defaultTarget);

        // Inside, the second wrapper's chain adds a position action with index 1, closes two
        // groups, repeats and pauses 0.6 before opening a new group. Chains.combine joins the
        // nested chain, which ends in a scale animation, with a fade from 0.25 to 0. Binding
        // happens before play, and pendingSequence keeps that same reference.
        Pipeline3.play(pendingSequence);
        return this;
    }

}
