/*
 * Skill effect that builds a four-group chain: an auto effect followed by a 0.6 second wait, then
 * two controller actions around a move action for the caster, then another 0.6 second wait and an
 * empty group.
 */
package app.ui;

public final class ModelBuilder2 extends SkillEffect {

    public ModelBuilder2(Unit caster) {
        super(caster);
    }

    /**
     * Builds the effect sequence, plays it on the scene layer and registers it with the scene.
     */
    @Override
    public SkillEffect returnSelf1() {
        // The chain is kept in pendingSequence so that the same instance is played and then handed
        // to the scene below.
        this.pendingSequence = Chain.create()
                .group()
                    .addEffect(spawnAutoEffect(156))
                    .delay(0.6f)
                .end()
                .group()
                    .then(buildControllerAction(-1, 156, 0, 9, 8, 0.4f))
                    .then(buildMoveAction((byte)2, (short)1560,
                            1, 14, 0.0f, 0.9921875f, this.caster))
                    .then(buildControllerAction(-1, 156, 1, 9, 8, 0.4f))
                .end()
                .group()
                    .delay(0.6f)
                .end()
                .group()
                .end();

        this.pendingSequence.play(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
