/*
 * A skill effect that builds one parallel chain of two caster move actions around a snowflake
 * custom effect, starts it on the camera and hands it to the scene.
 */
package app.ui;

public final class DefaultAction extends SkillEffect {

    public DefaultAction(Unit data) {
        super(data);
    }

    @Override
    public final SkillEffect returnSelf1() {
        this.pendingSequence = Chain.createSequence().beginParallel()
                .add(this.buildMoveAction((byte) 2, (short) 1540, 1, 14, 250.0f, 0.75f, caster))
                .push(this.makeCustomEffectNamed("spawn_snowflakes"))
                .add(buildMoveAction((byte) 2, (short) 1405, 1, 14, 2750.0f, 0.75f, caster))
                .end();

        this.pendingSequence.start(this.getCamera());

        this.scene.setPendingChain(this.pendingSequence);

        return this;
    }
}
