/*
 * Builds the caster's skill sequence as groups separated by two nested ChainCombiner.combineChains
 * calls, each of which appends one action, closes the open group and opens a new one. First comes
 * the position action. Next come effect 345 with its controllers, a decal fade from 0 to 0.8125,
 * three moves and two center effects. After that, a decal fade from 0.8125 back to 0 and
 * refresh(16,1), then a scale animation, and finally a fade with refresh(16,0). The sequence is
 * bound to Pipeline3.root and registered.
 */
package app.ui;

public final class ChainLayoutPresetC extends SkillEffect {

    public ChainLayoutPresetC(Unit ql) {
        super(ql);
    }

    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = ChainCombiner.combineChains(
        	ChainCombiner.combineChains(
        		Chain.create()
        			.beginGroup()
        			.append(
        				buildPositionAction(1,0.4F)
        			)
        			.endGroup()
        			.beginGroup()
        			.attach(spawnAutoEffect(345))
        			.append(buildControllerAction(-1,345,0,11,8,0.5F))
        			.append(buildControllerAction(-1,345,1,11,8,0.5F))
        			.append(buildDecalFade(16,0.5F,0.0F,0.8125F,BinaryDecoding.rgb555ToColor(31710)))
        			.append(buildMoveAction((byte) 2,(short)1718,1,16,0.0F,0.8984375F, caster))
        			.append(buildMoveAction((byte) 2,(short)1438,2,16,0.0F,0.8984375F, caster))
        			.append(buildMoveAction((byte) 2,(short)1463,2,16,500.0F,0.9375F, caster))
        			.append(buildCenterEffect(2,1,1280.0F,320.0F)),
        			buildCenterEffect(2,0,320.0F,1760.0F)
        		)
        		.append(buildDecalFade(16,0.5F,0.8125F,0.0F,BinaryDecoding.rgb555ToColor(31710)))
        		.append(buildRefreshAction(16,1)),
        		buildScaleAnimation(16,2,4,0.016F,0.032F,0.050048828F,-0.050048828F)
        	)
        	.append(buildFadeAction(0.4F,0.0F))
        	.append(buildRefreshAction(16,0))
        	.endGroup()
        	.beginGroup()
        	.endGroup()
        ).bindTo(Pipeline3.root);
        Pipeline3.register(pendingSequence);
        return this;
    }
}
