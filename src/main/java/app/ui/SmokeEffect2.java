/*
 * A skill effect with two animation scripts. Each builds a Chain of grouped and sequenced actions,
 * stores it in pendingSequence, sets it to Pipeline3's default queue and enqueues it, then returns
 * this. returnSelf2 drives auto effect 457 and ends with a fade after a 1.160 delay. returnSelf1
 * drives auto effect 458 and ends with a fade after a 0.4 delay.
 */
package app.ui;

public final class SmokeEffect2 extends SkillEffect {

    public SmokeEffect2(Unit unit) {
        super(unit);
    }

    @Override
    public SkillEffect returnSelf2() {
        // Built from the inside out. The inner ChainJoin.join pairs the 0.320-delayed move-action
        // group with a scale animation using 0.400. That result is combined with auto effect 457
        // and a move animation. The outer join adds a controller action for 457 using 0.560,
        // followed by five more controller actions for 457: two with -0.250, then three with 0.0.
        // A second sequence, delayed 1.160, sets decal alpha, runs a move animation and fades over
        // 0.400.
        Chain verticalFade = ChainJoin.join(ChainJoin.join(Chain.create()
            .group()
                .append(this.buildPositionAction(0, 0.400f))
                .beginSequence()
                .setDelay(0.320f)
            .group()
                .append(this.buildMoveAction((byte) 2, (short) 1762, 1, 14, 0.0f, 0.9921875f, this.caster)),
                this.buildScaleAnimation(14, 2, 1, 0.0f, 0.128f, -0.39990234f, 0.39990234f), 0.400f)
            .orWith(this.spawnAutoEffect(457))
                .append(this.buildMoveAnimation(14, 1, 1, 0.016f, 0.48f, 0.0f, -20.0f)),
                this.buildControllerAction(-1, 457, 2, 9, 8, 0.0f), 0.560f)
                .append(this.buildControllerAction(-1, 457, 2, 9, 8, -0.250f))
                .append(this.buildControllerAction(-1, 457, 2, 9, 8, -0.250f))
                .append(this.buildControllerAction(-1, 457, 0, 9, 8, 0.0f))
                .append(this.buildControllerAction(-1, 457, 0, 9, 8, 0.0f))
                .append(this.buildControllerAction(-1, 457, 0, 9, 8, 0.0f))
            .end()
            .end()
            .beginSequence()
            .setDelay(1.160f)
                .group()
                    .append(this.buildDecalAlpha(14, 3))
                    .append(this.buildMoveAnimation(14, 5, 0, 0.0f, 0.016f, 0.0f, 0.0f))
                    .append(this.buildFadeAction(0.400f, 0.0f))
                .end()
            .end()
            .end()
            .group()
            .end();

        // Keeping the chain in pendingSequence gives the effect a reference to the sequence it
        // started.
        pendingSequence = verticalFade;

        // The layer is assigned before enqueue, so the chain enters the pipeline already on
        // DEFAULT_QUEUE.
        pendingSequence.setLayer(Pipeline3.DEFAULT_QUEUE);
        Pipeline3.enqueue(pendingSequence);
        return this;
    }

    @Override
    public SkillEffect returnSelf1() {
        // Initial position
        Chain initialSequence = ChainFactory.build(Chain.create()
            .group()
                .append(this.buildPositionAction(1, 0.300f))
            .end()
            .group()
                .append(this.buildMoveAnimation(14, 1, 0, 0.0f, 0.0f, 0.0f, -20.0f))
                .append(this.buildMoveAction((byte) 2, (short) 1686, 1, 16, 0.0f, 0.8984375f, this.caster))
                .append(this.buildMoveAction((byte) 2, (short) 1407, 2, 16, 0.0f, 0.781250f, this.caster))
                .append(this.buildCenterEffect(2, 1, 800.0f, 160.0f))
                .append(this.buildMoveAction((byte) 2, (short) 1376, 2, 16, 1166.6666f, 0.0f, this.caster))
                .append(this.buildCenterEffect(1, 1, 480.0f, 480.0f))
                .append(this.buildCenterEffect(2, 1, 480.0f, 480.0f))
            .orWith(this.spawnAutoEffect(458))
                .append(this.buildControllerAction(-1, 458, 0, 11, 8, 0.4f)),
                this.buildControllerAction(-1, 458, 1, 11, 8, 0.4f), 0.4f)
                .append(this.buildPositionAction(0, 0.4f))
                .append(this.buildMoveAnimation(14, 1, 0, 0.016f, 0.48f, 0.0f, 20.0f))
                .append(this.buildDecalAlpha(14, 4))
            .end()
            .end()
            .end()
            .group()
            .beginSequence()
            .setDelay(0.4f)
                .group()
                    .append(this.buildFadeAction(0.25f, 0.0f))
                .end()
            .end()
            .end()
            .group()
            .end();

        // The same store, layer and enqueue steps as returnSelf2, returning this so calls can be
        // chained.
        pendingSequence = initialSequence;
        pendingSequence.setLayer(Pipeline3.DEFAULT_QUEUE);
        Pipeline3.enqueue(pendingSequence);
        return this;
    }

}
