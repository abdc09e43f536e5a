/*
 * Builds the caster's skill animation in two groups: the position action alone, then effect 1076
 * with four timed moves. A pause and a fade follow. The chain is stored in pendingSequence and
 * attached to the scene timeline.
 */
package app.ui;

public final class SkillEffectType1076 extends SkillEffect {
    public SkillEffectType1076(Unit actor) {
        super(actor);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Four moves run at 250, 1200, 1400 and 2400 ms; the 2.8 s pause lets the last finish
        // before the 0.4 fade.
        pendingSequence = Chain.create().beginGroup()
                .add(buildPositionAction(0, 0.4f))
                .endGroup()
                .beginGroup()

                .withEffect(makeCustomEffect(1076))
                .add(buildMoveAction((byte) 2, (short) 1470, 1, 14, 250, 0.8984375f, caster))
                .add(buildMoveAction((byte) 2, (short) 1472, 1, 14, 1200, 0.9921875f, caster))
                .add(buildMoveAction((byte) 2, (short) 1471, 2, 14, 1400, 0.703125f, caster))
                .add(buildMoveAction((byte) 2, (short) 1481, 2, 14, 2400, 0.703125f, caster))

                .endGroup()
                .pause(2.8f)

                .add(buildFadeAction(0.4f, 0.0f))

        ;
        // Attached to the timeline first, then set as the scene's pending chain.
        pendingSequence.attach(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
