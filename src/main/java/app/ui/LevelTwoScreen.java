/*
 * Builds a two-stage effect chain for the caster, stores it in pendingSequence, attaches it to the
 * scene timeline and hands it to the scene. returnSelf1 returns this, so the call can be chained.
 */
package app.ui;

/**
 * Builds the effect sequence for this skill and hands it to the scene.
 */
public final class LevelTwoScreen extends SkillEffect {
    public LevelTwoScreen(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        Chain sequence = Chain.create()
                .beginGroup()
                .add(buildPositionAction(1, 0.4f));
        // The tint runs from 0.0 to 0.8125 here, and the second stage runs it back from 0.8125 to
        // 0.0.
        sequence = ChainAppender.append(sequence, applyTint(4, 0, 0.0f, 0.8125f, 0.025f));
        Chain chain = sequence
                .add(buildMoveAction((byte) 2, (short) 1473, 1, 16, 0.0f, 0.9375f, caster));
        // This move matches the previous step except for the id, the index and the 666.6667
        // argument.
        Chain chain1 = chain.add(buildMoveAction((byte) 2, (short) 1505, 2, 16, 666.6667f, 0.9375f, caster));
        Chain chain2 = chain1.addEffect(spawnAutoEffect(337));
        Chain chain3 = chain2.add(buildControllerAction(-1, 337, 1, 11, 8, 0.5f));
        sequence = chain3;
        // Of the three controller actions on 337, only this middle one goes through ChainCombiner
        // with 0.04; the other two are added directly.
        sequence = ChainCombiner.combineChains(sequence, buildControllerAction(-1, 337, 0, 11, 8, 0.5f), 0.04f);
        chain3 = sequence.add(buildControllerAction(-1, 337, 2, 11, 8, 0.5f));
        chain2 = chain3.endGroup();
        chain1 = chain2.endGroup();
        Chain chain4 = chain1.endGroup();
        Chain chain5 = chain4.beginGroup();
        sequence = chain5;
        // The second stage waits 0.4 before it reverses the tint and fades.
        sequence = sequence.nextStage();
        chain = sequence;
        chain = chain.delay(0.4f);
        sequence = chain.beginGroup();
        sequence = sequence.add(applyTint(4, 0, 0.8125f, 0.0f, 0.025f));
        chain3 = sequence.add(buildFadeAction(0.4f, 0.0f));
        chain2 = chain3.endGroup();
        chain1 = chain2.endGroup();
        chain4 = chain1.endGroup();
        chain5 = chain4.beginGroup();

        pendingSequence = chain5.endGroup();
        pendingSequence.attachTo(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
