/*
 * Builds the caster's skill sequence. A 0.6-scaled chain of move, center and controller actions is
 * blended with one more controller action at 0.2, then followed by a position action and a 0.4
 * pause, layered with a move animation and joined with a fade. The three controller actions pass
 * 336, the same id given to spawnAutoEffect. returnSelf1 stores the result in pendingSequence,
 * binds it to Pipeline3.root and registers it, then returns this.
 */
package app.ui;

public final class ChainLayoutPresetA extends SkillEffect {

    public ChainLayoutPresetA(Unit ql) {
        super(ql);
    }

    @Override
    public final SkillEffect returnSelf1() {
        (pendingSequence = Factory2.join(
        	Factory3.layer(
        		Builder.blend(CdFactory.createScaled(0.6F)
        			.append(
        				buildMoveAction((byte) 2,(short)1408,1,16,0.0F,0.8984375F, caster)
        			)
        			.append(buildMoveAction((byte) 2,(short)1376,1,16,1000.0F,0.0F, caster))
        			.append(buildMoveAction((byte) 2,(short)1445,2,16,416.66666F,0.8984375F, caster))
        			.append(buildMoveAction((byte) 2,(short)1376,2,16,1000.0F,0.0F, caster))
        			.append(buildCenterEffect(2,0,400.0F,560.0F))
        			.append(buildMoveAction((byte) 2,(short)1708,1,16,1000.0F,0.9375F, caster))
        			.attach(spawnAutoEffect(336))
        			.append(buildControllerAction(-1,336,1,11,8,0.5F))
        			.append(buildControllerAction(-1,336,2,11,8,0.5F)),
        			buildControllerAction(-1,336,0,9,11,0.5F),
        			0.2F)
        		.append(buildPositionAction(1,0.4F))
        		.endGroup()
        		.endGroup()
        		.nextStep()
        		.pause(0.4F)
        		.beginGroup(),
        		buildMoveAnimation(16,2,3,0.032F,0.016F,0.30004883F,0.0F)
        	),
        	buildFadeAction(0.4F,0.0F)
        )).bindTo(Pipeline3.root);
        Pipeline3.register(pendingSequence);
        return this;
    }
}
