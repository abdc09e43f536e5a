/*
 * Builds a short skill sequence for the caster. A position action gets its own group, then two
 * move actions, effect 505 and a controller action share the next group.
 * ChainCombiner.combineChains appends a second controller action, closes that group and opens the
 * one the fade lands in. The result is stored in pendingSequence, bound to Pipeline3.root and
 * registered.
 */
package app.ui;

public final class ChainLayoutPresetB extends SkillEffect {

    public ChainLayoutPresetB(Unit ql) {
        super(ql);
    }

    @Override
    public final SkillEffect returnSelf1() {
        pendingSequence = ChainCombiner.combineChains(
        	Chain.create()
        		.beginGroup()
        	   	.append(buildPositionAction(1,0.4F))
        	   	.endGroup()
        	   	.beginGroup()
        	   	.append(buildMoveAction((byte) 2,(short)1421,1,14,0.0F,0.8984375F, caster))
        	   	.append(buildMoveAction((byte) 2,(short)1424,2,16,283.33334F,0.9375F, caster))
        	   	.attach(spawnAutoEffect(505))
        	   	.append(buildControllerAction(-1,505,1,11,8,0.5F)),
        	   	buildControllerAction(-1,505,0,11,8,0.5F)
        	)
        	.append(buildFadeAction(0.4F,0.0F))
        	.endGroup()
        	.beginGroup()
        	.endGroup();
        pendingSequence.bindTo(Pipeline3.root);
        Pipeline3.register(pendingSequence);
        return this;
    }
}
