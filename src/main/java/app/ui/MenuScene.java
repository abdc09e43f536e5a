/*
 * Builds a chain that waits 0.6 and then runs a caster move, two centered effects and a scale
 * animation joined by Sequence.combine with 0.8, spawns effect 10999 with a controller copy, and
 * after a 1.2 delay runs a second scale animation followed by a 0.4 delay. It starts the chain on
 * the scene timeline and registers it.
 */
package app.ui;

public final class MenuScene extends SkillEffect {
    public MenuScene(Unit caster) {
        super(caster);
    }

    @Override
    public SkillEffect returnSelf1() {
        (this.pendingSequence = Sequence.combine(Chain.create().beginParallel()

                        .beginSequence().delay(0.6F).beginParallel()

                        .add(this.buildMoveAction((byte) 2, (short) 1665, (byte) 1, (byte) 14, 0.0F, 0.9921875F, this.caster))

                        .add(this.buildCenterEffect((byte) 1, (byte) 1, 640.0F, 480.0F)).add(this.buildCenterEffect((byte) 1, (byte) 0,
                                320.0F, 640.0F))

                , this.buildScaleAnimation((byte) 14, (byte) 2, (byte) 1, 0.0F, 0.096F, 0.19995117F, -0.19995117F), 0.8F)

                .attach(this.spawnAutoEffect(10999))

                .add(this.buildControllerCopy(10999, 0, (byte) 9, (byte) 11, 0.5F, 552.0F))

                .end().end()

                .delay(1.2F)

                .beginSequence()

                .add(this.buildScaleAnimation((byte) 16, (byte) 2, (byte) 1, 0.0F, 0.096F, 0.19995117F, -0.19995117F))

                .end().end().delay(0.4F)).start(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }

    /**
     * Returns false whatever flag is.
     */
    @Override
    public boolean canPlay(boolean flag) {
        return false;
    }
}
