/*
 * Assembles one action chain for a caster-bound effect, then stores it, attaches it to the scene
 * timeline and sets it as the scene's pending chain. The chain opens with applyTint from 0.0 to
 * 0.8125 and closes with the mirrored applyTint from 0.8125 back to 0.0; flag 0 is set false at
 * the start and true just before that closing tint.
 */
package app.ui;

// Builds the effect's action sequence, stores it and starts it on the scene.
public final class HighlightOverlay extends SkillEffect {
    public HighlightOverlay(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {
        Chain startup =
            Pipeline2.appendLast(
                ChainCombiner.combineChains(
                    Chain.create()
                        .begin()
                        .append(applyTint(4, 0, 0.0F, 0.8125F, 0.025F))
                        .appendConcurrent(makeFlagAction(0, false))
                        .append(buildPositionAction(0, 0.4F))
                        .end()
                        .begin()
                        .append(buildMoveAction((byte) 2, (short) 1509, 1, 14, 0.0F, 0.546875F, caster))
                        .append(buildMoveAction((byte) 2, (short) 1434, 2, 14, 0.0F, 0.9921875F, caster))
                        .appendConcurrent(spawnAutoEffect(520))
                        .append(buildControllerAction(-1, 520, 0, 9, 8, 0.5F))
                        .append(buildControllerAction(-1, 520, 1, 9, 8, 0.5F)),
                    buildControllerAction(-1, 520, 2, 9, 8, 0.5F))
                    .append(buildFadeAction(0.4F, 0.0F))
                    .appendConcurrent(makeFlagAction(0, true)),
                applyTint(4, 0, 0.8125F, 0.0F, 0.025F));

        // The chain is kept in pendingSequence before being handed to the scene, and returning
        // this lets callers keep working with the started effect.
        this.pendingSequence = startup;
        startup.attach(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
