/*
 * Builds a three-block chain for the caster, links it with a centre effect, adds the closing steps
 * and starts it on the scene timeline. The middle block plays sprite 1572 at 0 and 833.3 ms, a
 * 1450 move, a centre effect and a 1376 move at 1250. Alongside that it spawns auto effect 580 and
 * runs its controller indices 0 through 4, then sets refresh 16 to 1. The closing steps set
 * refresh 16 back to 0 and fade from 0.25 to 0.0.
 */
package app.ui;

// app/ui/SkillEffectType405
public final class SkillEffectType405 extends SkillEffect {
    /**
     * The middle open/close block is joined by ChainLinker.link with a separate centre effect,
     * with no offset argument, unlike the other builders.
     */
    public SkillEffectType405(Unit self) { super(self); }
    /**
     * The link's first argument is everything up to the 1728 move; the linked result is stored in
     * pendingSequence, and start is called on that stored object.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = ChainLinker.link(Chain.create().open()
                .then(buildPositionAction(0, 0.25f))
                .close()
                .open()
                .then(buildMoveAction((byte) 2, (short) 1572, 1, 14, 0.0f, 0.9375f, caster))
                .then(buildMoveAction((byte) 2, (short) 1572, 1, 14, 833.3333f, 0.546875f, caster))
                .then(buildMoveAction((byte) 2, (short) 1450, 2, 14, 0.0f, 0.625f, caster))
                .then(buildCenterEffect(2, 0, 0.0f, 1440.0f))
                .then(buildMoveAction((byte) 2, (short) 1376, 2, 14, 1250.0f, 0.0f, caster))
                .also(spawnAutoEffect(580))
                .then(buildControllerAction(-1, 580, 0, 9, 8, 0.5f))
                .then(buildControllerAction(-1, 580, 1, 9, 8, 0.5f))
                .then(buildControllerAction(-1, 580, 2, 9, 8, 0.5f))
                .then(buildControllerAction(-1, 580, 3, 9, 8, 0.5f))
                .then(buildControllerAction(-1, 580, 4, 9, 8, 0.5f))
                .then(buildRefreshAction(16, 1))
                .close()
                .open()
                .then(buildPositionAction(1, 0.25f))
                .then(buildMoveAnimation(16, 2, 6, 0.016f, 0.032f, 0.19995117f, 0.0f))
                .then(buildMoveAction((byte) 2, (short) 1728, 1, 16, 0.0f, 0.9375f,
                        caster)),
                buildCenterEffect(1, 1, 320.0f, 480.0f))
                .then(buildRefreshAction(16, 0))
                .then(buildFadeAction(0.25f, 0.0f))
                .close()
                .open()
                .close())
                .start(scene.timeline);
        // The scene registers the linked chain that was scheduled, so the two stay one object.
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
