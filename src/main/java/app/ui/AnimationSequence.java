/*
 * Builds one skill animation for the caster as a single timed chain. It starts with a refresh
 * action for 18 and seven move actions, and runs an auto effect for 357 alongside them. Controller
 * copies are inserted at offsets 0.2 through 0.8, followed by controller actions, a refresh for 18
 * with 0 and a closing fade. The chain is attached to the scene's timeline and also handed to the
 * scene as its pending chain.
 */
package app.ui;

public final class AnimationSequence extends SkillEffect {
    public AnimationSequence(Unit unit) {
        super(unit);
    }

    /**
     * Returns this so the call can be chained. The whole chain is rebuilt and reattached on every
     * call.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = Chains.append(Sequence.addAt(Sequence.addAt(Sequence.addAt(Timeline.insert(Chain.create().begin().add(buildRefreshAction(18, 1)).add(buildMoveAction((byte) 2, (short) 1421, 1, 14, 166.66667f, 0.78125f, this.caster)).add(buildMoveAction((byte) 2, (short) 1421, 1, 14, 333.33334f, 0.78125f, this.caster)).add(buildMoveAction((byte) 2, (short) 1421, 1, 14, 500.0f, 0.78125f, this.caster)).add(buildMoveAction((byte) 2, (short) 1436, 2, 16, 500.0f, 0.78125f, this.caster)).add(buildMoveAction((byte) 2, (short) 1436, 2, 16, 666.6667f, 0.78125f, this.caster)).add(buildMoveAction((byte) 2, (short) 1436, 2, 16, 833.3333f, 0.78125f, this.caster)).addParallel(spawnAutoEffect(357)).pause(0.8f), buildControllerCopy(357, 0, 9, 1, 0.25f, 240.0f), 0.2f), buildControllerCopy(357, 0, 9, 1, 0.25f, 240.0f), 0.4f).add(buildControllerCopy(357, 0, 9, 1, 0.25f, 240.0f)).add(buildControllerAction(-1, 357, 1, 1, 8, 0.25f)).add(buildControllerAction(-1, 357, 2, 1, 8, 0.25f)).pause(0.8f), buildControllerCopy(357, 0, 9, 0, 0.25f, 240.0f), 0.6f), buildControllerCopy(357, 0, 9, 0, 0.25f, 240.0f), 0.8f).add(buildControllerCopy(357, 0, 9, 0, 0.25f, 240.0f)).add(buildControllerAction(-1, 357, 1, 0, 8, 0.25f)), buildControllerAction(-1, 357, 2, 0, 8, 0.25f)).add(buildRefreshAction(18, 0)).add(buildFadeAction(0.4f, 0.0f)).end().begin().end()).attach(this.scene.timeline);
        // The attach call in the expression above runs first, so the scene gets a chain that is
        // already on its timeline.
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
