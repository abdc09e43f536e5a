/*
 * Builds a single-group chain of three move actions for the caster plus the named custom effect,
 * stores it as pendingSequence, binds it to the camera from getCamera and plays it.
 */
package app.ui;

public final class SpiritSpawnState extends SkillEffect {

    public SpiritSpawnState(Unit ql) {
        super(ql);
    }

    @Override
    public final SkillEffect returnSelf1() {
        Chain chain = Chain.create().beginGroup().then(this.buildMoveAction((byte) 2, (short) 1859, 0, 14, 200.0f, 0.6f, this.caster)).then(this.buildMoveAction((byte) 2, (short) 1934, 1, 14, 200.0f, 0.3f, this.caster)).then(this.buildMoveAction((byte) 2, (short) 1723, 0, 14, 3800.0f, 0.6f, this.caster)).with(this.makeCustomEffectNamed("spawn_spirit_of_spring_friendly")).endGroup();
        this.pendingSequence = chain;
        chain.bind(this.getCamera());
        Pipeline3.play(this.pendingSequence);
        return this;
    }
}
