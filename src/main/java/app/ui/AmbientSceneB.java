/*
 * Builds and starts a chain of two groups on the scene timeline. The first group positions the
 * effect and tints it from 0 to 0.375. It then runs five move actions whose fifth argument steps
 * by 500, from 0 to 2000. Next it runs auto effect 408 alongside controller actions for indexes 0,
 * 1 and 2, tints back to 0 and waits 0.6. The second group is empty.
 */
package app.ui;

public final class AmbientSceneB extends SkillEffect {
    public AmbientSceneB(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = ChainCombiner.combineChains(Chain.newChain().beginGroup().then(buildPositionAction(0, 0.6F)).then(applyTint(4, 990, 0.0F, 0.375F, 0.1F))
                .then(buildMoveAction((byte) 2, (short) 1495, 1, 14, 0.0F, 0.8984375F, caster))
                .then(buildMoveAction((byte) 2, (short) 1358, 2, 14, 500.0F, 0.9375F, caster))
                .then(buildMoveAction((byte) 2, (short) 1358, 1, 14, 1000.0F, 0.3125F, caster))
                .then(buildMoveAction((byte) 2, (short) 1358, 1, 14, 1500.0F, 0.234375F, caster))
                .then(buildMoveAction((byte) 2, (short) 1358, 1, 14, 2000.0F, 0.078125F, caster)).withParallel(spawnAutoEffect(408))
                .then(buildControllerAction(-1, 408, 0, -4096, 0, 0.75F)).then(buildControllerAction(-1, 408, 1, -4096, 0, 0.75F)),
                buildControllerAction(-1, 408, 2, -4096, 0, 0.75F)).then(applyTint(4, 990, 0.375F, 0.0F, 0.1F)).delay(0.6F).endGroup().beginGroup().endGroup())
                .start(scene.timeline);
        scene.setPendingChain(pendingSequence);
        return this;
    }
}
