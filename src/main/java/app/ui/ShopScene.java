/*
 * Builds and starts one effect chain for the caster. It opens with a position action, then runs a
 * parallel block with a caster move, a decal fade and a second position action marked with
 * repeat(). After a 0.4 delay, effect 665 runs with two controller actions, a move and a refresh,
 * joined to a scale animation in Chains.link. A second decal fade, the closing refresh and a fade
 * are then appended.
 */
package app.ui;

public final class ShopScene extends SkillEffect {
    public ShopScene(final Unit caster) {
        super(caster);
    }

    /**
     * Both decal fades convert the same rgb555 value; the closing one passes 0.75, 0.75, 0.0
     * against the opening 0.25, 0.0, 0.75.
     */
    @Override
    public SkillEffect returnSelf1() {
        (this.pendingSequence = Chains.link(Chain.create().beginParallel()

                        .add(this.buildPositionAction((byte) 0, 0.4F))

                        .end().beginParallel().add(this.buildMoveAction((byte) 2, (short) 1415, (byte) 1, (byte) 14, 0.0F,
                                0.9921875F, this.caster)).add(this.buildDecalFade(14, 0.25F, 0.0F, 0.75F,
                                BinaryDecoding.rgb555ToColor(32767))).add(this.buildPositionAction((byte) 1, 0.4F)).repeat()

                        .delay(0.4F).beginParallel()

                        .attach(this.spawnAutoEffect(665))

                        .add(this.buildControllerAction(-1, 665, (byte) 0, (byte) 11, (byte) 8, 0.5F))

                        .add(this.buildControllerAction(-1, 665, (byte) 1, (byte) 11, (byte) 8, 0.5F))

                        .add(this.buildMoveAction((byte) 2, (short) 1420, (byte) 2, (byte) 16, 0.0F, 0.9921875F,
                                this.caster))

                        .add(this.buildRefreshAction((byte) 16, (byte) 1))

                , this.buildScaleAnimation((byte) 16, (byte) 2, (byte) 1, 0.0F, 0.096F, -0.30004883F, 0.30004883F)

        )

                .add(this.buildDecalFade(14, 0.75F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(32767)))

                .add(this.buildRefreshAction((byte) 16, (byte) 0))

                .add(this.buildFadeAction(0.4F, 0.0F))

                .end().beginParallel().end())

                .start(this.scene.timeline);

        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
