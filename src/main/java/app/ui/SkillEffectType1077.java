/*
 * Builds a group of a position step, three caster moves with the same arguments but 0, 250 and
 * 500, a centre effect, a refresh and an instant custom effect; tints are merged at 1.74 and
 * joined at 2.08 with a move between, a last tint follows, then refresh and fade.
 */
package app.ui;

public final class SkillEffectType1077 extends SkillEffect {

    public SkillEffectType1077(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        Chain move = Chain.create()
                .beginGroup()
                .append(buildPositionAction(3, 0.4f))
                .append(buildMoveAction((byte)2, (short)0x593, 3, 0x10, 0f, (240f/256f), caster))
                .append(buildMoveAction((byte)2, (short)0x593, 3, 0x10, 250f, (240f/256f), caster))
                .append(buildMoveAction((byte)2, (short)0x593, 3, 0x10, 500f, (240f/256f), caster))
                .append(buildCenterEffect(3, 0, 0f, 1600f))
                .append(buildRefreshAction(18, 1))
                .appendInstant(makeCustomEffect(0x435));
        Chain move2 = ChainFactory.mergeAt(move, applyTint(4, 0, 0f, 0.75f, 0.05f), 1.74f)
                .append(buildMoveAction((byte)2, (short)0x5e5, 1, 0x10, 0f, (240f/256f), caster));
        Chain click2 = ChainJoiner.joinAt(move2, applyTint(4, 0, 0.75f, 0.75f, 0.05f), 2.08f);
        Chain aggregated = Chains.concat(click2, applyTint(4, 0, 0.75f, 0f, 0.05f));
        Chain book = aggregated.append(buildRefreshAction(18, 0));
        Chain mute = book.append(buildFadeAction(0.4f, 0f));
        Chain finalSequence = mute.endGroup();
        pendingSequence = finalSequence;
        finalSequence.attach(scene.timeline);
        this.scene.setPendingChain(pendingSequence);
        return this;
    }
}
