/*
 * Picks a concrete skill effect from the current stage mode, passes this effect's targeting to it,
 * and starts it. updateEffects runs this effect's own update and then the delegate's, and
 * isFinished reports true only when both are finished. returnSelf1 must run before isFinished or
 * updateEffects, because delegate is null until then.
 */
package app.ui;

public final class ModeDelegator extends SkillEffect {
    public SkillEffect delegate = null;

    public ModeDelegator(Unit caster) {
        super(caster);
    }

    @Override public final SkillEffect returnSelf1() {
        // Any mode not listed here falls back to StageBloomEffect, so delegate is always set once
        // the switch has run.
        switch (GameGlobals.stageHolder.stage.mode) {
            case COLOR_SHIFT_2:
            case COLOR_SHIFT_3:
            case COLOR_SHIFT_1:
                delegate = new ColorShiftEffect(caster);
                break;
            case PALETTE_DRIFT_3:
            case PALETTE_DRIFT_2:
            case PALETTE_DRIFT_1:
                delegate = new LevelThreeBuilder(caster);
                break;
            case CHAIN_DARK_12_3:
            case CHAIN_DARK_12_2:
                delegate = new DarkChainEffect(caster);
                break;
            case CHAIN_DARK_3:
                delegate = new ChainBuilderOne(caster);
                break;
            default:
                delegate = new StageBloomEffect(caster);
                break;
        }

        // Only one form of targeting is copied, in this order: the targets collection, then a
        // single target, then a side. A targetSide of -1 is skipped, so the delegate's own side is
        // kept.
        if (targets != null) {
            delegate.setTargets((Unit[]) targets.toArray(Unit.class));
        } else if (target != null) {
            delegate.setTarget(target);
        } else if (targetSide != -1) {
            delegate.targetSide = targetSide;
        }
        delegate.returnSelf1();
        return this;
    }

    @Override public final boolean isFinished() {
        // Checking the delegate first means that a finished flag set on this object alone never
        // ends the effect early.
        if (!delegate.isFinished()) return false;
        return finished;
    }

    @Override public final void updateEffects() {
        super.updateEffects();
        delegate.updateEffects();
    }
}
