/*
 * A skill effect whose returnSelf1 builds one timeline of actions into pendingSequence, hangs it
 * under Pipeline3.root, registers it and returns the same object. The opening and closing groups
 * mirror each other: tint 4 goes from 0.0 to 0.75 and later from 0.75 to 0.0, and refresh targets
 * 14 and 16 are set to 1 and later to 0.
 */
package app.ui;

public final class OverworldStage extends SkillEffect {
    public OverworldStage(final Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Builder.overlap takes the long opening chain, one more move action and 1.2, and the
        // chain continues from its result. The four controller actions on effect 609 differ only
        // in the index, 0 to 3. Move actions are grouped by id with a rising fifth argument, e.g.
        // the 1466 entries step from 1333.3334 to 2166.6667 by about 166.67. In the inner
        // sequence, delay(1.4F) comes before the scale and move animations on target 16.
        pendingSequence = Builder.overlap(Chain.create().beginGroup()
                .add(buildPositionAction(1, 0.4F))
                .add(buildRefreshAction(14, 1))
                .then(spawnAutoEffect(609))
                .add(buildControllerAction(-1, 609, 0, 11, 8, 0.25F))
                .add(buildControllerAction(-1, 609, 1, 11, 8, 0.25F))
                .add(buildControllerAction(-1, 609, 2, 11, 8, 0.25F))
                .add(buildControllerAction(-1, 609, 3, 11, 8, 0.25F))
                .add(applyTint(4, 12288, 0.0F, 0.75F, 0.05F))
                .add(buildMoveAction((byte) 2, (short) 1509, 1, 16, 250.0F, 0.859375F, caster))
                .add(buildMoveAction((byte) 2, (short) 1418, 3, 16, 1166.6666F, 0.9375F, caster))
                .add(buildMoveAction((byte) 2, (short) 1376, 3, 16, 3000.0F, 0.0F, caster))
                .add(buildMoveAction((byte) 2, (short) 1466, 1, 16, 1333.3334F, 0.859375F, caster))
                .add(buildMoveAction((byte) 2, (short) 1466, 1, 16, 1500.0F, 0.859375F, caster))
                .add(buildMoveAction((byte) 2, (short) 1466, 1, 16, 1666.6666F, 0.859375F, caster))
                .add(buildMoveAction((byte) 2, (short) 1466, 1, 16, 1833.3334F, 0.859375F, caster))
                .add(buildMoveAction((byte) 2, (short) 1466, 1, 16, 2000.0F, 0.859375F, caster))
                .add(buildMoveAction((byte) 2, (short) 1466, 1, 16, 2166.6667F, 0.859375F, caster))
                .add(buildMoveAction((byte) 2, (short) 1475, 1, 16, 2500.0F, 0.9921875F, caster))
                .add(buildMoveAction((byte) 2, (short) 1475, 1, 16, 2833.3333F, 0.390625F, caster))
                .add(buildMoveAction((byte) 2, (short) 1475, 1, 16, 3166.6667F, 0.078125F, caster))
                .add(buildMoveAction((byte) 2, (short) 1475, 2, 16, 1333.3334F, 0.7421875F, caster))
                .add(buildMoveAction((byte) 2, (short) 1475, 2, 16, 1450.0F, 0.78125F, caster))
                .add(buildMoveAction((byte) 2, (short) 1475, 2, 16, 1600.0F, 0.8203125F, caster))
                .add(buildMoveAction((byte) 2, (short) 1475, 2, 16, 1816.6666F, 0.703125F, caster))
                .add(buildMoveAction((byte) 2, (short) 1475, 2, 16, 1950.0F, 0.7421875F, caster)),
                buildMoveAction((byte) 2, (short) 1475, 2, 16, 2166.6667F, 0.6640625F, caster), 1.2F)
                .add(buildPositionAction(1, 0.8F))
                .endGroup()
                .endGroup()
                .beginSequence()
                .delay(1.4F)
                .beginGroup()
                .add(buildScaleAnimation(16, 2, 6, 0.0F, 0.096F, 0.0F, -0.19995117F))
                .add(buildMoveAnimation(16, 2, 12, 0.016F, 0.016F, 0.30004883F, 0.0F))
                .add(buildRefreshAction(16, 1))
                .endGroup()
                .endGroup()
                .endGroup()
                .beginGroup()
                .add(applyTint(4, 12288, 0.75F, 0.0F, 0.05F))
                .add(buildRefreshAction(14, 0))
                .add(buildRefreshAction(16, 0))
                .add(buildFadeAction(0.4F, 0.0F))
                .endGroup()
                .beginGroup()
                .endGroup();
        // Both calls use the field just assigned, so each call of this method replaces
        // pendingSequence with a new timeline.
        pendingSequence.attach(Pipeline3.root);
        Pipeline3.register(pendingSequence);
        // Returns this so the call can be chained.
        return this;
    }
}
