/*
 * Builds a timed action chain for a unit and hands it to the scene. Inside one group, it first
 * tints the unit white and sets flag 2, then clears flags 0 and 1. Next it runs two caster moves,
 * a center effect and tint changes. Node 18 is then hidden, delayed, refreshed, scaled and moved,
 * after which the tints, flags and visibility are restored. The finished chain is stored on the
 * effect, attached to the scene timeline and registered as the scene's pending chain.
 */
package app.ui;

public final class ChainSetupA extends SkillEffect {
    public ChainSetupA(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        Chain d = Chain.create()
                .beginGroup()
                .appendInstant(makeWhiteTintAction(41))
                .appendInstant(makeFlagAction(2, true));
        // The first tint call (first argument 4) goes from 0 to 0.9375, and a later call with
        // first argument 3 takes it back from 0.9375 to 0.
        Chain totem = ChainCombiner.combineChains(d, applyTint(4, 0, 0f, 0.9375f, 0.05f));
        // Flags 0 and 1 are cleared here and set back to true near the end, so they stay off for
        // the whole move and scale sequence.
        Chain split = totem.appendInstant(makeFlagAction(0, false))
                .appendInstant(makeFlagAction(1, false))
                .append(buildMoveAction((byte)2, (short)1884, 1, 2, 0f, (140f/256f), caster))
                .append(buildCenterEffect(1, 1, 1280f, 480f))
                .append(buildMoveAction((byte)2, (short)1455, 2, 2, 0f, (200f/256f), caster))
                .append(applyTint(3, 0, 0.9375f, 0f, 0.05f));
        // Node 18 stays hidden from this point until the last instant action of the group makes it
        // visible again.
        Chain tiles2 = split.appendInstant(makeHiddenAction(18, true))
                .append(buildDelayAction(1, 0, -24, 1.28f))
                .append(buildRefreshAction(18, 1))
                .append(buildScaleAnimation(18, 2, 40, 0f, 0.016f, -1f, -1f));
        Chain magic = ChainCombiner.combineChains(tiles2, buildMoveAnimation(18, 2, 1, 0f, 0.96f, 0.5f, 0f))
                .append(applyTint(3, 0, 0f, 0.9375f, 0.05f))
                .append(applyTint(2, 0, 0.9375f, 0f, 0.05f))
                .appendInstant(makeFlagAction(0, true))
                .appendInstant(makeFlagAction(1, true))
                .append(buildRefreshAction(18, 0))
                .appendInstant(makeHiddenAction(18, false));
        Chain finaleOpt = magic
                .endGroup()
                .beginGroup()
                .endGroup();
        // The chain is stored on the effect first, and then the same object is attached to the
        // timeline and passed to the scene as its pending chain.
        this.pendingSequence = finaleOpt;
        finaleOpt.attach(this.scene.timeline);
        this.scene.setPendingChain(pendingSequence);
        // Returns this effect itself, so callers can keep chaining on it.
        return this;
    }
}
