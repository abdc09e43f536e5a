/*
 * Builds this skill's animation as one chain of timed actions and starts it. returnSelf1 assembles
 * pendingSequence in stages. It starts with a setup segment that spawns effects 434 and 435. Next
 * come four controller steps whose effects depend on the caster's side, then a body segment
 * overlaid with a decal fade-in. A hit segment with one step per target is wrapped with a move
 * animation, and the chain ends with a decal fade-out, refresh resets and a fade. The finished
 * sequence is started on the scene timeline and handed to the scene as its pending chain.
 */
package app.ui;

/**
 * Skill effect layout.
 */
public final class ArenaLayout extends SkillEffect {
    public ArenaLayout(Unit animationsController) {
        super(animationsController);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Setup segment: a position step, three caster moves and two refresh actions set to 1,
        // with auto effects 434 and 435 attached. The third move's value is 333.33334 × 4, about
        // 1333.33. Both refresh actions are set back to 0 near the end of the full chain.
        pendingSequence = Chain.create()
                .begin()
                .add(buildPositionAction(0, 0.4f))
                .add(buildMoveAction((byte) 2, (short)1438, 1, 14, 166.66667f, 0.9375f, caster))
                .add(buildMoveAction((byte) 2, (short)1711, 2, 14, 833.3333f, 0.9375f, caster))
                .add(buildMoveAction((byte) 2, (short)1711, 2, 14, 333.33334f * 4f,  0.9375f, caster))
                .add(buildRefreshAction(14, 1))
                .add(buildRefreshAction(16, 1))
                .attach(spawnAutoEffect(434))
                .attach(spawnAutoEffect(435));

        Chain hammerEffectChain;
        // Off the caster side, all four steps drive effect 434 at indices 0 to 3. On the caster
        // side, the last two steps switch to effect 435 at indices 1 and 2.
        if (!isCasterSide()) {
            hammerEffectChain =
                    pendingSequence
                    .begin()
                    .add(buildControllerAction(-1, 434, 0, 9, 8, 0.75f))
                    .add(buildControllerAction(-1, 434, 1, 9, 8, 0.75f))
                    .add(buildControllerAction(-1, 434, 2, 9, 8, 0.75f))
                    .add(buildControllerAction(-1, 434, 3, 9, 8, 0.75f));
        } else {
            hammerEffectChain =
                    pendingSequence
                    .begin()
                    .add(buildControllerAction(-1, 434, 0, 9, 8, 0.75f))
                    .add(buildControllerAction(-1, 434, 1, 9, 8, 0.75f))
                    .add(buildControllerAction(-1, 435, 1, 9, 8, 0.75f))
                    .add(buildControllerAction(-1, 435, 2, 9, 8, 0.75f));
        }
        // Closes the branch's block; the body chain opens its own block after
        // pendingSequence.end().
        hammerEffectChain.end();

        // Body chain
        Chain chainBody = pendingSequence.end().begin()
                .add(buildPositionAction(3, 0.4f))
                .add(buildMoveAction((byte) 2, (short)1463, 3, 16, 0f, 0.9375f, caster))
                .add(buildMoveAction((byte) 2, (short)1376, 3, 16, 916.6667f, 0f, caster))
                .add(buildCenterEffect(3, 0, 0f, 880f))
                .add(buildCenterEffect(3, 1, 640f, 160f))
                .add(buildMoveAction((byte) 2, (short)1464, 1, 16, 0f, 0.625f, caster))
                .add(buildMoveAction((byte) 2, (short)1376, 1, 16, 916.6667f, 0f, caster))
                .add(buildCenterEffect(1, 0, 0f, 880f))
                .add(buildCenterEffect(1, 1, 640f, 160f))
                .add(buildMoveAction((byte) 2, (short)1712, 2, 16, 333.33334f, 0.8984375f, caster))
                .add(buildMoveAction((byte) 2, (short)1712, 2, 16, 333.33334f * 2f,  0.8984375f, caster));

        // Overlays a decal fade from 0 to 0.75 on the body chain at 0.4. The matching fade from
        // 0.75 back to 0 is joined after the wrapped effect, so the decal returns to where it
        // began.
        Chain ringChain = ChainFactory.overlay(
                chainBody,
                buildDecalFade(16, 0.5f, 0f, 0.75f, BinaryDecoding.rgb555ToColor(31)),
                0.4f
        );

        // Shared arguments for every per-target controller action in the loop below.
        int effectId = 435;
        int index = 0;
        int frameCount2 = 11;
        int index2 = 8;
        float scale = 0.5f;

        // One controller action per target
        Chain hitChain = Chain.empty();
        // Adds one action per entry in targetSprites, using i as the target index. With no
        // targets, hitChain stays empty and only the ring chain is wrapped.
        for (int i = 0; i < this.targetSprites.size; i++) {
            hitChain.add(buildControllerAction(i, effectId, index, frameCount2, index2, scale));
        }

        // Appends the hit actions to the ring chain and wraps the result with a move animation at
        // 0.8.
        Chain effectChain = EffectWrapper.wrap(ringChain.add(hitChain), buildMoveAnimation(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0f), 0.8f);

        // Full chain
        Chain ringAnimationChain = Chains.join(
                        effectChain,
                        buildDecalFade(16, 0.5f, 0.75f, 0f, BinaryDecoding.rgb555ToColor(31))
                )
                .add(buildRefreshAction(14, 0))
                .add(buildRefreshAction(16, 0))
                .add(buildFadeAction(0.4f, 0f));
        // Ends the chain with an empty begin/end block after the refresh resets and the fade-out.
        ringAnimationChain.end()
                .begin()
                .end();

        // The sequence is started on the scene timeline first, then registered with the scene. The
        // method returns itself.
        pendingSequence.start(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
