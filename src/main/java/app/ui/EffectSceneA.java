/*
 * Builds one skill effect as a scripted chain of moves, a tint, a spawned auto effect and its
 * controllers. ChainCombiner merges a final controller action in, and the reverse tint, a refresh
 * and a fade follow it.
 */
package app.ui;

/** Skill effect built from a fixed chain of actions. */
public final class EffectSceneA extends SkillEffect {

    public EffectSceneA(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The first applyTint runs from 0 to 0.75 and the later one from 0.75 back to 0, between
        // refresh actions given 1 and then 0. The four controller actions share 0x1b1 with the
        // attached auto effect and differ only in their third argument, 0 to 3.
        Chain c = ChainCombiner.combineChains(
            Chain.create().begin()
                .add(buildMoveAction((byte) 2, (short) 1461, 1,
                        14, 0.0f, 0.9921875f, caster))
                .add(buildMoveAction((byte) 2, (short) 1461, 2,
                        14, 266.66666f, 0.625f, caster))
                .add(buildMoveAction((byte) 2, (short) 1461, 1,
                        14, 533.3333f, 0.46875f, caster))
                .add(buildMoveAction((byte) 2, (short) 1461, 2,
                        14, 800.0f, 0.3125f, caster))
                .add(buildPositionAction(0, 0.4f))
                .add(buildRefreshAction(14, 1))
                .add(applyTint(4, 0, 0.0f, 0.75f, 0.05f))
                .add(buildMoveAction((byte) 2, (short) 0x57f,
                        1, 14, 833.3333f, 0.9375f, caster))
                .add(buildMoveAction((byte) 2,
                        (short) 0x560, 1, 14, 2500.0f, 0.0f, caster))
                .add(buildCenterEffect(1, 0, 800.0f, 1600.0f))
                .add(buildMoveAction((byte) 2,
                        (short) 0x5b2, 2, 14, 2000.0f, 0.9375f, caster))
                .attach(spawnAutoEffect(0x1b1))
                .add(buildControllerAction(-1, 0x1b1, 0, 9, 8, 0.5f))
                .add(buildControllerAction(-1, 0x1b1, 1, 9, 8, 0.5f))
                .add(buildControllerAction(-1, 0x1b1, 2, 9, 8, 0.5f)),
            buildControllerAction(-1, 0x1b1, 3, 9, 8, 0.5f))
                .add(applyTint(4, 0, 0.75f, 0.0f, 0.05f))
                .add(buildRefreshAction(14, 0))
                .add(buildFadeAction(0.4f, 0.0f))
                .end()
                .begin()
                .end();
        // The chain is stored in pendingSequence, started on the scene's timeline and then handed
        // to the scene, and the method returns this.
        pendingSequence = c;
        c.start(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
