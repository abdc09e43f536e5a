/*
 * Plays a skill effect on one unit. When it owns a label, it adds a label sprite from frame 10 of
 * the unit's sprite frames, then moves it near the unit and scales it to half. Each of the unit's
 * billboard actors is colored and then slid down and shrunk away. A final callback removes the
 * label and disposes the unit's effects. The effect counts as finished at once when it does not
 * own the label.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class SceneRenderer extends SkillEffect
{
    public final Unit unit;
    public AnimatedSprite label;
    public boolean ownsLabel;
    
    public SceneRenderer(final Unit unit) {
        super(unit);
        this.ownsLabel = true;
        this.unit = unit;
    }
    
    @Override
    public final boolean isFinished() {
        return !this.ownsLabel || this.finished;
    }
    
    @Override
    public final SkillEffect returnSelf1() {
        if (this.ownsLabel) {
            this.label = AnimatedSprite.ofRegion(this.scene.assets.getFrames(this.unit.getSpriteKey())[10]);
            this.scene.sprites.add(this.label);
        }
        final Actor[] billboards = this.unit.sprites;
        (this.pendingSequence = Chain.create()).setSpeed(0.25f);
        final Vector3 position = this.unit.position;
        final Vector3 combine = MathUtil3.copyOf(position, position);
        this.pendingSequence.with(SkillEffect.makeSendEffect((short)1383));
        if (this.label != null) {
            this.pendingSequence.with(Action3.create(4, this.label).translate(combine.x - 0.1f, combine.y - 0.45f, combine.z - 0.05f)).with(Action3.create(7, this.label).scale(0.5f, 0.5f));
        }
        this.pendingSequence.build();
        for (final Actor actor : billboards) {
            // Each actor gets two color actions, to full and then to zero alpha, then after a
            // pause a 1.2-length move 0.5 down and a scale to zero.
            final Chain chain = this.pendingSequence.with(Action3.create(8, actor).color(1.0f, 1.0f, 1.0f, 1.0f)).with(Action3.create(10, actor).color(1.0f, 1.0f, 1.0f, 0.0f)).pause().build().with(Action3.forActor(actor, 4, 1.2f).translate(actor.position.x, actor.position.y - 0.5f, actor.position.z)).with(Action3.forActor(actor, 7, 1.2f).scale(0.0f, 0.0f));
            final Action3 alphaAction = Action3.forActor(actor, 11, 1.2f);
            alphaAction.values[0] = 1.0f;
            chain.with(alphaAction).end().end();
        }
        this.pendingSequence.end();
        this.pendingSequence.with(Action3.callback(this::onCleanup));
        this.pendingSequence.start(this.scene.timeline);
        return this;
    }
    
    @Override
    public final boolean canPlay(final boolean b) {
        // Plays only when a stage holder exists and b matches the side: on the caster side b must
        // be true, otherwise b must be false.
        return GameGlobals.stageHolder != null && ((this.isCasterSide() && b) || (!this.isCasterSide() && !b));
    }
    
    public final void onCleanup(final int n, final ActionState actionState) {
        if (this.scene != null && this.ownsLabel) {
            this.scene.sprites.remove(this.label);
        }
        this.unit.effects.dispose();
    }
}
