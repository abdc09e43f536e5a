/*
 * Blends a 0.6-scaled chain, holding effect 269 and a controller copy, with a move action at 0.32.
 * It then adds a position action and refresh(16,1) and closes three groups. A new group gets a
 * controller for 269, and combineChains appends another move and opens the group that receives the
 * fade and refresh(16,0). The sequence is bound to Pipeline3.root and registered.
 */
package app.ui;

public final class ChainLayoutPresetD extends SkillEffect {

    public ChainLayoutPresetD(Unit ql) {
        super(ql);
    }

    @Override
    public final SkillEffect returnSelf1() {
        pendingSequence = ChainCombiner.combineChains(
        	Builder.blend(
        		CdFactory.createScaled(0.6F)
        			.attach(spawnAutoEffect(269))
        			.append(buildControllerCopy(269,1,11,9,0.5F,480.0F)),
        		buildMoveAction((byte) 2,(short)1466,1,14,0.0F,0.8984375F, caster),
        		0.32F
        	)
        	.append(buildPositionAction(0,0.5F))
        	.append(buildRefreshAction(16,1))
        	.endGroup()
        	.endGroup()
        	.endGroup()
        	.beginGroup()
        	.append(buildControllerAction(-1,269,0,9,8,0.5F)),
        	buildMoveAction((byte) 2,(short)1465,2,16,0.0F,0.9375F, caster)
        )
        .append(buildFadeAction(0.4F,0.0F))
        .append(buildRefreshAction(16,0))
        .endGroup()
        .beginGroup()
        .endGroup();
        pendingSequence.bindTo(Pipeline3.root);
        Pipeline3.register(pendingSequence);
        return this;
    }
}
