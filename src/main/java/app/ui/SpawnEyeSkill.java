/*
 * Queues the eye-spawning skill's animation for the caster.
 */
package app.ui;

public final class SpawnEyeSkill extends SkillEffect {
    public SpawnEyeSkill(Unit entity) {
        super(entity);
    }

    @Override
    public SkillEffect returnSelf1() {
        // One parallel block pairs a caster move with the "spawn_eye" custom effect.
        Chain chain = Chain.create().beginParallel().then(buildMoveAction((byte) 2, (short) 1509, 1, 14, 250.0f, 1.0f, caster)).or(makeCustomEffectNamed("spawn_eye"))
                .end();
        pendingSequence = chain;
        // Binds the chain to the camera rather than the scene timeline before registering it as
        // pending.
        chain.attach(getCamera());
        scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
