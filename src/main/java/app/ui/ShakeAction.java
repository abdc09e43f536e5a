/*
 * Builds a one-group chain running the "spawn_present" custom effect in parallel, on the effect's
 * own camera, and queues it in the scene.
 */
package app.ui;

public final class ShakeAction extends SkillEffect {
    public ShakeAction(final Unit caster) {
        super(caster);
    }
    
    @Override
	public final SkillEffect returnSelf1() {
        (this.pendingSequence = Chain.create().beginGroup().addParallel(this.makeCustomEffectNamed("spawn_present")).endGroup()).setCamera(this.getCamera());
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
