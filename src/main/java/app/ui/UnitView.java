package app.ui;

/**
 * One creature of a team preview (LevelLoader builds one per card of the side, BattleScene draws
 * and disposes them): the animated model that Sprites builds for the species, shown through one
 * Actor. LevelLoader places it by sprite, BattleScene draws it by actor: they are the same billboard.
 * effect is what BattleScene posts when the scene shows; the code gives none, so it stays null.
 */
public final class UnitView {
    public ParticleRenderer model;
    public Actor actor;
    public Actor sprite;
    public Runnable effect;

    /** Builds the model as HallOfFameScreen does: species, back view, playability, variant, hash. */
    public final void setup(short species, byte forme, byte playability, boolean variant, boolean elevated,
            boolean enabled, int hash, boolean back) {
        this.model = Sprites.INSTANCE.createRenderer(species, back, playability, variant, hash);
        this.actor = this.sprite = Actor.fromParticles(this.model);
    }

    /** Takes the model's billboard out of the view (Battle.releaseTile, before disposing the model). */
    public final void detach() {
        this.actor = this.sprite = null;
    }

    /** Redraws the billboard after the unit changed (ElevatorTriggerAction): its transform is updated. */
    public final void invalidate() {
        if (this.actor != null) {
            this.actor.updateTransform();
        }
    }

    public final void dispose() {
        if (this.model != null) {
            this.model.dispose();
            this.model = null;
        }
    }
}
