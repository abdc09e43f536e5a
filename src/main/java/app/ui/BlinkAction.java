/*
 * Builds a chain of three caster move steps followed by a named custom effect, stores it as the
 * pending sequence, binds it to the camera and hands it to the scene.
 */
package app.ui;

/**
 * Plays the zombie-hands sequence; the spawned effect depends on the side
 * reported by {@code isCasterSide()}.
 */
public final class BlinkAction extends SkillEffect {
    public BlinkAction(Unit unit) { super(unit); }
    @Override
    public SkillEffect returnSelf1() {
        // A true caster-side check picks the enemy-variant effect name, and false picks the
        // friendly one.
        String bone = isCasterSide() ? "spawn_zombie_hands_enemy"
                : "spawn_zombie_hands_friendly";
        Chain e = Chain.create().begin()
                .add(this.buildMoveAction((byte) 2, (short) 1460, 1, 14, 400.0f, 0.5f, this.caster))
                .add(this.buildMoveAction((byte) 2, (short) 1416, 2, 14, 700.0f, 1.0f, this.caster))
                .add(this.buildMoveAction((byte) 2, (short) 1405, 2, 14, 3800.0f, 0.75f, this.caster))
                .attach(this.makeCustomEffectNamed(bone))
                .end();
        // The chain is stored on this effect before it is bound and passed on, so the scene
        // receives the same object this effect holds.
        this.pendingSequence = e;
        e.bind(this.getCamera());
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
