/*
 * Builds a flat chain of four groups with group and endGroup. The first holds position. The second
 * holds moves, spawned effect 579, five controller actions, a refresh to 1 and a move animation.
 * The third holds a fade and a refresh reset, and the fourth is empty. No combine or blend helper
 * is used, so every step is appended directly.
 */
package app.ui;

public final class SkillEffectType404 extends SkillEffect {
    public SkillEffectType404(Unit unit) { super(unit); }

    @Override public SkillEffect returnSelf1() {
        // Only the 1651 move gets 166.66667 as its fifth argument; the other two moves get 0.
        pendingSequence = Chain.create()
            .group()
            .append(buildPositionAction(1, 0.4f))
            .endGroup().group()
            .append(buildMoveAction((byte) 2, (short) 1421, 1, 16, 0f, 0.9375f, caster))
            .append(buildMoveAction((byte) 2, (short) 1423, 2, 16, 0f, 0.9375f, caster))
            .append(buildMoveAction((byte) 2, (short) 1651, 1, 16, 166.66667f, 0.9375f, caster))
            .attach(spawnAutoEffect(579))
            .append(buildControllerAction(-1, 579, 0, 11, 8, 0.5f))
            .append(buildControllerAction(-1, 579, 1, 11, 8, 0.5f))
            .append(buildControllerAction(-1, 579, 2, 11, 8, 0.5f))
            .append(buildControllerAction(-1, 579, 3, 11, 8, 0.5f))
            .append(buildControllerAction(-1, 579, 4, 11, 8, 0.5f))
            .append(buildRefreshAction(16, 1))
            .append(buildMoveAnimation(16, 2, 6, 0.016f, 0.032f, 0.19995117f, 0f))
            .endGroup().group()
            .append(buildFadeAction(0.4f, 0f))
            .append(buildRefreshAction(16, 0))
            .endGroup().group()
            .endGroup();
        pendingSequence.setLayer(scene.timeline);

        scene.setPendingChain(pendingSequence);
        return this;
    }

}
