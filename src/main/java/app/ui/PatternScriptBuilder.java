package app.ui;

/**
 * Builds the caster's skill animation as one chain and hands it to the scene. returnSelf1 nests
 * open and close groups whose actions run together, while next and delay step to later groups,
 * then blends the result with a controller action over 1.72 and appends alpha, refresh and fade
 * steps. The finished chain is stored as pendingSequence, bound to the scene timeline and set as
 * the scene's pending chain.
 */
public final class PatternScriptBuilder extends SkillEffect {

    public PatternScriptBuilder(Unit usr) {
        super(usr);
    }

    @Override
    public final SkillEffect returnSelf1() {

        // Order matters: a position reset, five caster moves and controller 543 with its copy and
        // decal alpha, then after 0.02 another position step; after 0.4 more controller actions
        // and a refresh; after 0.72 a final position step. Sequence.blend takes everything up to
        // that step, a controller action and 1.72, and the calls after it extend the blended chain
        // with alpha, refresh, a 0.3 fade and an empty group.
        Chain sequence = Sequence.blend(Chain.create()
                .open()
                .add(this.buildPositionAction(0, 0.25f))
                .close()
                .open()
                .add(this.buildMoveAction((byte) 2, (short) 1505, 1, 14, 0.0F, 0.8984375F, this.caster))
                .add(this.buildMoveAction((byte) 2, (short) 1510, 2, 16, 166.66667F, 0.8984375F, this.caster))
                .add(this.buildMoveAction((byte) 2, (short) 1543, 1, 14, 750.0F, 0.9375F, this.caster))
                .add(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 583.3333F, 0.78125F, this.caster))
                .add(this.buildMoveAction((byte) 2, (short) 1452, 2, 14, 1416.6666F, 0.8984375F, this.caster))
                .attach(this.spawnAutoEffect(543))
                .add(this.buildControllerAction(-1, 543, 3, 9, 8, 0.5F))
                .add(this.buildControllerCopy(543, 1, 9, 11, 0.5F, 360.0F))
                .add(this.buildDecalAlpha(14, 3))
                .next()
                .delay(0.02F)
                .open()
                .add(this.buildPositionAction(1, 0.25F))
                .close()
                .close()
                .next()
                .delay(0.4F)
                .open()
                .add(this.buildControllerAction(-1, 543, 4, 11, 8, 0.5F))
                .add(this.buildControllerCopy(543, 2, 11, 9, 0.5F, 600.0F))
                .add(this.buildControllerAction(-1, 543, 5, 11, 8, 0.5f))
                .add(this.buildRefreshAction(16, 1))
                .close()
                .close()
                .next()
                .delay(0.72f)
                .open()
                .add(this.buildPositionAction(0, 0.25F)),
                this.buildControllerAction(-1, 543, 0, 9, 8, 0.75F),
        1.72F)
                .add(this.buildDecalAlpha(14, 4))
                .add(this.buildRefreshAction(16, 0))
                .close()
                .close()
                .close()
                .open()
                .add(this.buildFadeAction(0.3F, 0.0F))
                .close()
                .open()
                .close();

        // Kept on the effect as well as on the scene.
        this.pendingSequence = sequence;
        // Bound to the timeline before the scene receives it as pending.
        sequence.bindTo(this.scene.timeline);
        this.scene.setPendingChain(sequence);
        // Returns this so the caller can chain on the effect.
        return this;
    }
}
