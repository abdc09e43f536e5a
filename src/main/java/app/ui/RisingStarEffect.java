/*
 * Skill effect that plays two caster move actions with a "spawn_rising_star" custom effect running
 * alongside them.
 */
package app.ui;

public final class RisingStarEffect extends SkillEffect {
    public RisingStarEffect(Unit spawner) {
        super(spawner);
    }

    @Override
    public final SkillEffect returnSelf1() {
        pendingSequence = Chain.create().begin()
                .add(buildMoveAction((byte) 2, (short) 1604, 1, 14, 250.0F, 0.75F, caster))
                .parallel(makeCustomEffectNamed("spawn_rising_star"))
                .add(buildMoveAction((byte) 2, (short) 1594, 1, 14, 1350.0F, 0.75F, caster))
                .end();
        // This chain is attached to the camera, not to the scene timeline.
        pendingSequence.attachTo(getCamera());
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
