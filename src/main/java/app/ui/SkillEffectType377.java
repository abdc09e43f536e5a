/*
 * Assembles one fixed chain of position, move, tint, decal-fade, refresh and fade actions for the
 * caster, stores it in pendingSequence, binds it to the scene's timeline and gives it to the scene
 * as its pending chain. All the work is in returnSelf1; the constructor only passes the unit to
 * SkillEffect.
 */
package app.ui;

/**
 * Builds and schedules the guide-circle sequence bound to the scene's camera.
 */
public final class SkillEffectType377 extends SkillEffect {
    public SkillEffectType377(Unit unit) { super(unit); }

    @Override
    public SkillEffect returnSelf1() {
        // The values come in pairs: the tint goes from 0.0 to 0.75 and later from 0.75 to 0.0, the
        // decal fade goes from 0.0 to 0.625 and then back, and refresh 16 is set to 1 and later to
        // 0. The id 552 is passed both to spawnAutoEffect and to the controller action that
        // Overlays.overlay adds with 0.6f.
        Chain sequence = Chains.join(
                Overlays.overlay(
                        Chain.create().begin()
                                .add(this.buildPositionAction(1, 0.4f))
                                .end()
                                .begin()
                                .add(this.buildMoveAction((byte) 2, (short) 1517, 1, 16, 0.0f, 0.9375f, this.caster))
                                .add(this.buildMoveAction((byte) 2, (short) 1518, 2, 16, 750.0f, 0.703125f, this.caster))
                                .attach(this.spawnAutoEffect(552)),
                        this.buildControllerAction(-1, 552, 0, 11, 8, 0.5f),
                        0.6f)
                        .add(this.applyTint(4, 15855, 0.0f, 0.75f, 0.025f))
                        .add(this.buildRefreshAction(16, 1)),
                this.buildDecalFade(16, 0.25f, 0.0f, 0.625f, BinaryDecoding.rgb555ToColor(0)))
                .add(this.buildDecalFade(16, 0.25f, 0.625f, 0.0f, BinaryDecoding.rgb555ToColor(0)))
                .add(this.buildRefreshAction(16, 0))
                .add(this.applyTint(4, 15855, 0.75f, 0.0f, 0.025f))
                .add(this.buildFadeAction(0.4f, 0.0f))
                .end()
                .begin()
                .end();
        // The field must be set first, because setPendingChain below reads the field, not the
        // local variable.
        this.pendingSequence = sequence;
        sequence.bind(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
