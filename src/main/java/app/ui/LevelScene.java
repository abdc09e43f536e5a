/*
 * Builds and starts one timed effect chain for the caster, picking the effect id from the caster's
 * levelId: 5116 to 5119 select 710 to 713, and any other level selects 709. returnSelf1 assembles
 * the chain with the builder helpers inherited from SkillEffect and stores it in pendingSequence.
 * It then starts that chain on the scene's timeline and registers it with setPendingChain. Caster,
 * scene and pendingSequence are the state it shares with the superclass.
 */
package app.ui;

/**
 * A SkillEffect subclass with no fields of its own; it overrides only returnSelf1, and everything
 * it reads or writes lives in the superclass.
 */
public final class LevelScene extends SkillEffect {
    /**
     * Passes the caster straight to SkillEffect; no chain is built here, so nothing plays until
     * returnSelf1 is called.
     */
    public LevelScene(final Unit casterIn) {
        super(casterIn);
    }

    /**
     * The chain is built from the inside out. An opening parallel block holds a position action,
     * then a sequence delayed by 0.4 starts with a refresh action. That piece goes with a tint
     * into Sequence.combine with 1.0F. It is extended with four caster moves, the spawned effect
     * and three controller actions, then goes with a fourth controller action into a second
     * Sequence.combine with 2.4F. A controller copy, a closing position action and a second
     * sequence delayed by 2.8 follow. That result goes with a scale animation into Chains.link
     * before the closing tint, fade and refresh are appended.
     */
    @Override
    public SkillEffect returnSelf1() {
        // The branches share one layout and differ only in the effect id.
        switch (this.caster.levelId) {
            // Runs for every levelId other than 5116 to 5119 and uses effect id 709. The id
            // appears nine times in the branch: once in spawnAutoEffect, seven times in
            // buildControllerAction (bytes 6, 7, 1 and 0 with 9 and 8, then 5, 3 and 4 with 11 and
            // 8) and once in buildControllerCopy. Changing one use needs the same change to the
            // other eight, and a layout change has to be copied into all five branches.
            default:
                (this.pendingSequence = Chains.link(Sequence.combine(Sequence.combine(Chain.create().beginParallel()

                                        .add(this.buildPositionAction((byte) 0, 0.4F)).beginSequence().delay(0.4F).beginParallel()

                                        .add(this.buildRefreshAction((byte) 16, (byte) 1))

                                , this.applyTint((byte) 2, (byte) 0, 0.0F, 0.625F, 0.075F), 1.0F)

                                .add(this.buildMoveAction((byte) 2, (short) 1846, (byte) 1, (byte) 14, 0.0F, 0.9921875F, this.caster)).add(this.buildMoveAction((byte) 2, (short) 1419, (byte) 2, (byte) 14, 583.3333F, 0.9921875F, this.caster)).add(this.buildMoveAction((byte) 2, (short) 1737, (byte) 1, (byte) 14, 916.6667F, 0.9921875F, this.caster)).add(this.buildMoveAction((byte) 2, (short) 1589, (byte) 2, (byte) 14, 1083.3334F, 0.9921875F, this.caster))

                                .attach(this.spawnAutoEffect(709))

                                .add(this.buildControllerAction(-1, 709, (byte) 6, (byte) 9, (byte) 8, 0.5F)).add(this.buildControllerAction(-1, 709, (byte) 7, (byte) 9, (byte) 8, 0.5F)).add(this.buildControllerAction(-1, 709, (byte) 1, (byte) 9, (byte) 8, 0.5F))

                        , this.buildControllerAction(-1, 709, (byte) 0, (byte) 9, (byte) 8, 0.5F), 2.4F)

                        .add(this.buildControllerCopy(709, 2, (byte) 9, (byte) 11, 0.5F, 240.0F))

                        .add(this.buildPositionAction((byte) 1, 0.3F)).end().end().beginSequence().delay(2.8F).beginParallel()

                        .add(this.buildMoveAction((byte) 2, (short) 1593, (byte) 1, (byte) 16, 0.0F, 0.3125F, this.caster)).add(this.buildMoveAction((byte) 2, (short) 1521, (byte) 2, (byte) 16, 0.0F, 0.9921875F, this.caster))

                        .add(this.buildControllerAction(-1, 709, (byte) 5, (byte) 11, (byte) 8, 0.5F)).add(this.buildControllerAction(-1, 709, (byte) 3, (byte) 11, (byte) 8, 0.5F)).add(this.buildControllerAction(-1, 709, (byte) 4, (byte) 11, (byte) 8, 0.5F))

                        , this.buildScaleAnimation((byte) 16, (byte) 2, (byte) 1, 0.0F, 0.096F, -0.30004883F, 0.30004883F))

                        .add(this.applyTint((byte) 2, (byte) 0, 0.625F, 0.0F, 0.075F))

                        .add(this.buildFadeAction(0.4F, 0.0F))

                        .add(this.buildRefreshAction((byte) 16, (byte) 0))

                        .end().beginParallel().end())

                        .start(this.scene.timeline);
                // The parenthesised assignment makes pendingSequence hold the builder's final
                // end() result, and start is called on that same object; whatever start returns is
                // dropped. setPendingChain then receives the stored object, so the scene is handed
                // the chain only after start has been called on it.
                this.scene.setPendingChain(this.pendingSequence);

                // Without this break, control would fall into case 5116, build a second chain with
                // id 710, overwrite pendingSequence, and call start and setPendingChain again.
                break;

            // Same layout as the default branch, using effect 710.
            case 5116:
                (this.pendingSequence = Chains.link(Sequence.combine(Sequence.combine(Chain.create().beginParallel()

                                        .add(this.buildPositionAction((byte) 0, 0.4F)).beginSequence().delay(0.4F).beginParallel()

                                        .add(this.buildRefreshAction((byte) 16, (byte) 1))

                                , this.applyTint((byte) 2, (byte) 0, 0.0F, 0.625F, 0.075F), 1.0F)

                                .add(this.buildMoveAction((byte) 2, (short) 1846, (byte) 1, (byte) 14, 0.0F, 0.9921875F, this.caster)).add(this.buildMoveAction((byte) 2, (short) 1419, (byte) 2, (byte) 14, 583.3333F, 0.9921875F, this.caster)).add(this.buildMoveAction((byte) 2, (short) 1737, (byte) 1, (byte) 14, 916.6667F, 0.9921875F, this.caster)).add(this.buildMoveAction((byte) 2, (short) 1589, (byte) 2, (byte) 14, 1083.3334F, 0.9921875F, this.caster))

                                .attach(this.spawnAutoEffect(710))

                                .add(this.buildControllerAction(-1, 710, (byte) 6, (byte) 9, (byte) 8, 0.5F)).add(this.buildControllerAction(-1, 710, (byte) 7, (byte) 9, (byte) 8, 0.5F)).add(this.buildControllerAction(-1, 710, (byte) 1, (byte) 9, (byte) 8, 0.5F))

                        , this.buildControllerAction(-1, 710, (byte) 0, (byte) 9, (byte) 8, 0.5F), 2.4F)

                        .add(this.buildControllerCopy(710, 2, (byte) 9, (byte) 11, 0.5F, 240.0F))

                        .add(this.buildPositionAction((byte) 1, 0.3F)).end().end().beginSequence().delay(2.8F).beginParallel()

                        .add(this.buildMoveAction((byte) 2, (short) 1593, (byte) 1, (byte) 16, 0.0F, 0.3125F, this.caster)).add(this.buildMoveAction((byte) 2, (short) 1521, (byte) 2, (byte) 16, 0.0F, 0.9921875F, this.caster))

                        .add(this.buildControllerAction(-1, 710, (byte) 5, (byte) 11, (byte) 8, 0.5F)).add(this.buildControllerAction(-1, 710, (byte) 3, (byte) 11, (byte) 8, 0.5F)).add(this.buildControllerAction(-1, 710, (byte) 4, (byte) 11, (byte) 8, 0.5F))

                        , this.buildScaleAnimation((byte) 16, (byte) 2, (byte) 1, 0.0F, 0.096F, -0.30004883F, 0.30004883F))

                        .add(this.applyTint((byte) 2, (byte) 0, 0.625F, 0.0F, 0.075F))

                        .add(this.buildFadeAction(0.4F, 0.0F))

                        .add(this.buildRefreshAction((byte) 16, (byte) 0))

                        .end().beginParallel().end())

                        .start(this.scene.timeline);
                this.scene.setPendingChain(this.pendingSequence);

                break;

            // Effect id 711 for levelId 5117. As in every branch, the four opening moves use the
            // same short ids and the increasing float arguments 0, 583.3333, 916.6667 and
            // 1083.3334.
            case 5117:
                (this.pendingSequence = Chains.link(Sequence.combine(Sequence.combine(Chain.create().beginParallel()

                                        .add(this.buildPositionAction((byte) 0, 0.4F)).beginSequence().delay(0.4F).beginParallel()

                                        .add(this.buildRefreshAction((byte) 16, (byte) 1))

                                , this.applyTint((byte) 2, (byte) 0, 0.0F, 0.625F, 0.075F), 1.0F)

                                .add(this.buildMoveAction((byte) 2, (short) 1846, (byte) 1, (byte) 14, 0.0F, 0.9921875F, this.caster)).add(this.buildMoveAction((byte) 2, (short) 1419, (byte) 2, (byte) 14, 583.3333F, 0.9921875F, this.caster)).add(this.buildMoveAction((byte) 2, (short) 1737, (byte) 1, (byte) 14, 916.6667F, 0.9921875F, this.caster)).add(this.buildMoveAction((byte) 2, (short) 1589, (byte) 2, (byte) 14, 1083.3334F, 0.9921875F, this.caster))

                                .attach(this.spawnAutoEffect(711))

                                .add(this.buildControllerAction(-1, 711, (byte) 6, (byte) 9, (byte) 8, 0.5F)).add(this.buildControllerAction(-1, 711, (byte) 7, (byte) 9, (byte) 8, 0.5F)).add(this.buildControllerAction(-1, 711, (byte) 1, (byte) 9, (byte) 8, 0.5F))

                        , this.buildControllerAction(-1, 711, (byte) 0, (byte) 9, (byte) 8, 0.5F), 2.4F)

                        .add(this.buildControllerCopy(711, 2, (byte) 9, (byte) 11, 0.5F, 240.0F))

                        .add(this.buildPositionAction((byte) 1, 0.3F)).end().end().beginSequence().delay(2.8F).beginParallel()

                        .add(this.buildMoveAction((byte) 2, (short) 1593, (byte) 1, (byte) 16, 0.0F, 0.3125F, this.caster)).add(this.buildMoveAction((byte) 2, (short) 1521, (byte) 2, (byte) 16, 0.0F, 0.9921875F, this.caster))

                        .add(this.buildControllerAction(-1, 711, (byte) 5, (byte) 11, (byte) 8, 0.5F)).add(this.buildControllerAction(-1, 711, (byte) 3, (byte) 11, (byte) 8, 0.5F)).add(this.buildControllerAction(-1, 711, (byte) 4, (byte) 11, (byte) 8, 0.5F))

                        , this.buildScaleAnimation((byte) 16, (byte) 2, (byte) 1, 0.0F, 0.096F, -0.30004883F, 0.30004883F))

                        .add(this.applyTint((byte) 2, (byte) 0, 0.625F, 0.0F, 0.075F))

                        .add(this.buildFadeAction(0.4F, 0.0F))

                        .add(this.buildRefreshAction((byte) 16, (byte) 0))

                        .end().beginParallel().end())

                        .start(this.scene.timeline);
                this.scene.setPendingChain(this.pendingSequence);

                break;

            // Effect id 712 for levelId 5118. As in the other branches, the refresh action with
            // byte 1 near the start is matched by one with byte 0 at the end.
            case 5118:
                (this.pendingSequence = Chains.link(Sequence.combine(Sequence.combine(Chain.create().beginParallel()

                                        .add(this.buildPositionAction((byte) 0, 0.4F)).beginSequence().delay(0.4F).beginParallel()

                                        .add(this.buildRefreshAction((byte) 16, (byte) 1))

                                , this.applyTint((byte) 2, (byte) 0, 0.0F, 0.625F, 0.075F), 1.0F)

                                .add(this.buildMoveAction((byte) 2, (short) 1846, (byte) 1, (byte) 14, 0.0F, 0.9921875F, this.caster)).add(this.buildMoveAction((byte) 2, (short) 1419, (byte) 2, (byte) 14, 583.3333F, 0.9921875F, this.caster)).add(this.buildMoveAction((byte) 2, (short) 1737, (byte) 1, (byte) 14, 916.6667F, 0.9921875F, this.caster)).add(this.buildMoveAction((byte) 2, (short) 1589, (byte) 2, (byte) 14, 1083.3334F, 0.9921875F, this.caster))

                                .attach(this.spawnAutoEffect(712))

                                .add(this.buildControllerAction(-1, 712, (byte) 6, (byte) 9, (byte) 8, 0.5F)).add(this.buildControllerAction(-1, 712, (byte) 7, (byte) 9, (byte) 8, 0.5F)).add(this.buildControllerAction(-1, 712, (byte) 1, (byte) 9, (byte) 8, 0.5F))

                        , this.buildControllerAction(-1, 712, (byte) 0, (byte) 9, (byte) 8, 0.5F), 2.4F)

                        .add(this.buildControllerCopy(712, 2, (byte) 9, (byte) 11, 0.5F, 240.0F))

                        .add(this.buildPositionAction((byte) 1, 0.3F)).end().end().beginSequence().delay(2.8F).beginParallel()

                        .add(this.buildMoveAction((byte) 2, (short) 1593, (byte) 1, (byte) 16, 0.0F, 0.3125F, this.caster)).add(this.buildMoveAction((byte) 2, (short) 1521, (byte) 2, (byte) 16, 0.0F, 0.9921875F, this.caster))

                        .add(this.buildControllerAction(-1, 712, (byte) 5, (byte) 11, (byte) 8, 0.5F)).add(this.buildControllerAction(-1, 712, (byte) 3, (byte) 11, (byte) 8, 0.5F)).add(this.buildControllerAction(-1, 712, (byte) 4, (byte) 11, (byte) 8, 0.5F))

                        , this.buildScaleAnimation((byte) 16, (byte) 2, (byte) 1, 0.0F, 0.096F, -0.30004883F, 0.30004883F))

                        .add(this.applyTint((byte) 2, (byte) 0, 0.625F, 0.0F, 0.075F))

                        .add(this.buildFadeAction(0.4F, 0.0F))

                        .add(this.buildRefreshAction((byte) 16, (byte) 0))

                        .end().beginParallel().end())

                        .start(this.scene.timeline);
                this.scene.setPendingChain(this.pendingSequence);

                break;

            // Effect id 713 for levelId 5119. As in the other branches, the closing tint passes
            // 0.625 and 0.0 in the reverse order of the opening tint.
            case 5119:
                (this.pendingSequence = Chains.link(Sequence.combine(Sequence.combine(Chain.create().beginParallel()

                                        .add(this.buildPositionAction((byte) 0, 0.4F)).beginSequence().delay(0.4F).beginParallel()

                                        .add(this.buildRefreshAction((byte) 16, (byte) 1))

                                , this.applyTint((byte) 2, (byte) 0, 0.0F, 0.625F, 0.075F), 1.0F)

                                .add(this.buildMoveAction((byte) 2, (short) 1846, (byte) 1, (byte) 14, 0.0F, 0.9921875F, this.caster)).add(this.buildMoveAction((byte) 2, (short) 1419, (byte) 2, (byte) 14, 583.3333F, 0.9921875F, this.caster)).add(this.buildMoveAction((byte) 2, (short) 1737, (byte) 1, (byte) 14, 916.6667F, 0.9921875F, this.caster)).add(this.buildMoveAction((byte) 2, (short) 1589, (byte) 2, (byte) 14, 1083.3334F, 0.9921875F, this.caster))

                                .attach(this.spawnAutoEffect(713))

                                .add(this.buildControllerAction(-1, 713, (byte) 6, (byte) 9, (byte) 8, 0.5F)).add(this.buildControllerAction(-1, 713, (byte) 7, (byte) 9, (byte) 8, 0.5F)).add(this.buildControllerAction(-1, 713, (byte) 1, (byte) 9, (byte) 8, 0.5F))

                        , this.buildControllerAction(-1, 713, (byte) 0, (byte) 9, (byte) 8, 0.5F), 2.4F)

                        .add(this.buildControllerCopy(713, 2, (byte) 9, (byte) 11, 0.5F, 240.0F))

                        .add(this.buildPositionAction((byte) 1, 0.3F)).end().end().beginSequence().delay(2.8F).beginParallel()

                        .add(this.buildMoveAction((byte) 2, (short) 1593, (byte) 1, (byte) 16, 0.0F, 0.3125F, this.caster)).add(this.buildMoveAction((byte) 2, (short) 1521, (byte) 2, (byte) 16, 0.0F, 0.9921875F, this.caster))

                        .add(this.buildControllerAction(-1, 713, (byte) 5, (byte) 11, (byte) 8, 0.5F)).add(this.buildControllerAction(-1, 713, (byte) 3, (byte) 11, (byte) 8, 0.5F)).add(this.buildControllerAction(-1, 713, (byte) 4, (byte) 11, (byte) 8, 0.5F))

                        , this.buildScaleAnimation((byte) 16, (byte) 2, (byte) 1, 0.0F, 0.096F, -0.30004883F, 0.30004883F))

                        .add(this.applyTint((byte) 2, (byte) 0, 0.625F, 0.0F, 0.075F))

                        .add(this.buildFadeAction(0.4F, 0.0F))

                        .add(this.buildRefreshAction((byte) 16, (byte) 0))

                        .end().beginParallel().end())

                        .start(this.scene.timeline);
                // Registers the chain only after start has run, the same order every branch uses.
                this.scene.setPendingChain(this.pendingSequence);
                // As the last case, this break only leaves the switch; keeping it stops control
                // from falling into any case later added below.
                break;
        }
        // Returns this same effect, not a copy. The default branch catches every other levelId, so
        // each call sets pendingSequence before reaching here.
        return this;
    }
}
