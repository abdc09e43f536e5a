/*
 * Builds a spawn chain of six move actions on the caster, whose first float argument climbs from
 * 900 to 3500. It adds a custom effect named spawn_spiders alongside, attaches the chain to the
 * camera and registers it with the scene.
 */
package app.ui;

public final class SpiderSpawnSequence extends SkillEffect {
    public SpiderSpawnSequence(Unit unit) {
        super(unit);
    }
@Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = Chain.create().begin().then(this.buildMoveAction((byte) 2,
                (short) 1804, 1, 14, 900.0F, 1.0F, caster))
                .then(this.buildMoveAction((byte) 2, (short) 1804, 1, 14, 1050.0F, 1.0F, caster))
                .then(this.buildMoveAction((byte) 2, (short) 1804, 1, 14, 1200.0F, 1.0F, caster))
                .then(this.buildMoveAction((byte) 2, (short) 1714, 2, 14, 1200.0F, 0.3F, caster))
                .then(this.buildMoveAction((byte) 2, (short) 1836, 3, 14, 1500.0F, 1.0F, caster))
                .then(this.buildMoveAction((byte) 2, (short) 1405, 2, 14, 3500.0F, 0.75F, caster))
                .alongside(this.makeCustomEffectNamed("spawn_spiders")).end()).attachTo(this.getCamera());
        // The scene holds the same chain that was attached to the camera, not to the scene
        // timeline.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
