/*
 * Builds and queues the animation chain for a skill effect. returnSelf1 picks a named custom
 * effect by the caster's side and appends a fixed run of eleven move actions. It then finishes the
 * chain, points it at the effect's camera and hands it to the scene as the pending chain.
 */
package app.ui;

public final class GraveyardSpawner extends SkillEffect {
    public GraveyardSpawner(final Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        Chain builder;
        // The two branches differ only in the custom effect name; their move action lists are
        // identical.
        if (this.isCasterSide()) {
            // Every move action gets kind byte 2, the value 14 and the caster. The seven 1402
            // entries alternate 2 and 3 while their float steps by 100, from 750 to 1350. The 1850
            // entry is the only one with a zero float and a last argument of 0.5.
            builder = Chain.get().start()
                    .with(makeCustomEffectNamed("spawn_graveyard_enemy"))
                    .add(buildMoveAction((byte) 2, (short) 1416, 1, 14, 500.0F, 1.0F, this.caster))
                    .add(buildMoveAction((byte) 2, (short) 1850, 4, 14, 0.0F, 0.5F, this.caster))
                    .add(buildMoveAction((byte) 2, (short) 1402, 2, 14, 750.0F, 1.0F, this.caster))
                    .add(buildMoveAction((byte) 2, (short) 1402, 3, 14, 850.0F, 1.0F, this.caster))
                    .add(buildMoveAction((byte) 2, (short) 1402, 2, 14, 950.0F, 1.0F, this.caster))
                    .add(buildMoveAction((byte) 2, (short) 1402, 3, 14, 1050.0F, 1.0F, this.caster))
                    .add(buildMoveAction((byte) 2, (short) 1402, 2, 14, 1150.0F, 1.0F, this.caster))
                    .add(buildMoveAction((byte) 2, (short) 1402, 3, 14, 1250.0F, 1.0F, this.caster))
                    .add(buildMoveAction((byte) 2, (short) 1402, 2, 14, 1350.0F, 1.0F, this.caster))
                    .add(buildMoveAction((byte) 2, (short) 1376, 1, 14, 1800.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1376, 4, 14, 4000.0F, 1.0F, this.caster));
        } else {
            builder = Chain.get().start()
                    .with(makeCustomEffectNamed("spawn_graveyard_friendly"))
                    .add(buildMoveAction((byte) 2, (short) 1416, 1, 14, 500.0F, 1.0F, this.caster))
                    .add(buildMoveAction((byte) 2, (short) 1850, 4, 14, 0.0F, 0.5F, this.caster))
                    .add(buildMoveAction((byte) 2, (short) 1402, 2, 14, 750.0F, 1.0F, this.caster))
                    .add(buildMoveAction((byte) 2, (short) 1402, 3, 14, 850.0F, 1.0F, this.caster))
                    .add(buildMoveAction((byte) 2, (short) 1402, 2, 14, 950.0F, 1.0F, this.caster))
                    .add(buildMoveAction((byte) 2, (short) 1402, 3, 14, 1050.0F, 1.0F, this.caster))
                    .add(buildMoveAction((byte) 2, (short) 1402, 2, 14, 1150.0F, 1.0F, this.caster))
                    .add(buildMoveAction((byte) 2, (short) 1402, 3, 14, 1250.0F, 1.0F, this.caster))
                    .add(buildMoveAction((byte) 2, (short) 1402, 2, 14, 1350.0F, 1.0F, this.caster))
                    .add(buildMoveAction((byte) 2, (short) 1376, 1, 14, 1800.0F, 1.0F, this.caster)).add(buildMoveAction((byte) 2, (short) 1376, 4, 14, 4000.0F, 1.0F, this.caster));
        }

        // pendingSequence exists only once finish returns, so setting the camera and handing the
        // chain to the scene must come after it.
        this.pendingSequence = builder.finish();
        this.pendingSequence.setCamera(this.getCamera());
        this.scene.setPendingChain(this.pendingSequence);
        // Returning this lets callers keep working with the same effect.
        return this;
    }
}
