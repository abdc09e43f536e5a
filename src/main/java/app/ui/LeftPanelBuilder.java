/*
 * Builds one timed effect sequence for the caster, binds it to the scene's timeline and registers
 * it as the scene's pending chain. The chain spawns effect 293, waits 0.6, runs three move actions
 * and eight controller actions, then after a further 0.4 delay a scale animation, and ends with a
 * 0.6 delay and an empty group.
 */
package app.ui;

public final class LeftPanelBuilder extends SkillEffect
{
    public LeftPanelBuilder(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The same id feeds spawnAutoEffect and every controller action, so changing it here moves
        // them all together.
        int id = 293;
        (this.pendingSequence = Chain.create()
            .beginGroup().addSpawn(this.spawnAutoEffect(id))
            .delay(0.6f).endGroup().beginGroup()
                         .add(this.buildMoveAction((byte) 2, (short) 1421, 1, 14,
                              166.66667f, 0.859375f, this.caster))
                         .add(this.buildMoveAction((byte) 2, (short) 1575, 2, 14,
                              500.0f, 0.859375f, this.caster))
                         .add(this.buildMoveAction((byte) 2, (short) 1693, 1, 14,
                              500.0f, 0.9375f, this.caster))
                         .add(this.buildControllerAction(-1, id, 1, 9, 8, 0.4f))
                         .add(this.buildControllerAction(-1, id, 0, 9, 8, 0.4f))
                         .add(this.buildControllerAction(-1, id, 2, 9, 8, 0.4f))
                         .add(this.buildControllerAction(-1, id, 3, 9, 8, 0.4f))
                         .add(this.buildControllerAction(-1, id, 1, 9, 8, 0.4f))
                         .add(this.buildControllerAction(-1, id, 0, 9, 8, 0.4f))
                         .add(this.buildControllerAction(-1, id, 2, 9, 8, 0.4f))
                         .add(this.buildControllerAction(-1, id, 3, 9, 8, 0.4f))
            .then().delay(0.4f).beginGroup()
                         .add(this.buildScaleAnimation(14, 2, 1, 0.0f, 0.128f, -0.19995117f, 0.19995117f))
                         .endGroup().endGroup().endGroup().beginGroup()
            .delay(0.6f).endGroup().beginGroup().endGroup())
           .bindTo(this.scene.timeline);
        // The sequence is handed to the scene only after bindTo has attached it to the scene's
        // timeline.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
