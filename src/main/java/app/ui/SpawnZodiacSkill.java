/*
 * Builds the zodiac spawn animation, four caster moves followed by a named custom effect, and
 * hands it to the scene. The caster's side decides only which effect name is spawned.
 */
package app.ui;

public final class SpawnZodiacSkill extends SkillEffect {
    public SpawnZodiacSkill(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // A caster-side unit gets the enemy effect and the other side gets the friendly one; the
        // four moves are identical in both branches.
        if (this.isCasterSide()) {
            this.pendingSequence = Chain.create()
                    .beginGroup()
                    .add(this.buildMoveAction((byte) 2, (short) 1524, 1, 14, 150.0F, 1.0F, this.caster))
                    .add(this.buildMoveAction((byte) 2, (short) 1926, 2, 14, 250.0F, 0.5F, this.caster))
                    .add(this.buildMoveAction((byte) 2, (short) 1604, 3, 14, 1200.0F, 0.5F, this.caster))
                    .add(this.buildMoveAction((byte) 2, (short) 2032, 1, 14, 3100.0F, 0.5F, this.caster))
                    .spawn(this.makeCustomEffectNamed("spawn_zodiac_enemy"))
                    .endGroup();
        } else {
            this.pendingSequence = Chain.create()
                    .beginGroup()
                    .add(this.buildMoveAction((byte) 2, (short) 1524, 1, 14, 150.0F, 1.0F, this.caster))
                    .add(this.buildMoveAction((byte) 2, (short) 1926, 2, 14, 250.0F, 0.5F, this.caster))
                    .add(this.buildMoveAction((byte) 2, (short) 1604, 3, 14, 1200.0F, 0.5F, this.caster))
                    .add(this.buildMoveAction((byte) 2, (short) 2032, 1, 14, 3100.0F, 0.5F, this.caster))
                    .spawn(this.makeCustomEffectNamed("spawn_zodiac_friendly"))
                    .endGroup();
        }

        // Unlike the other skills shown, this chain is not started on the scene timeline here. It
        // is given the camera and then set as pending.
        this.pendingSequence.attachCamera(this.getCamera());
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
