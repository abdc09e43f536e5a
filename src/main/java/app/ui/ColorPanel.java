/*
 * Skill effect aimed at every non-null, undefeated unit in the stage's unit grid, chosen once in
 * the constructor; later target calls are ignored, so that set stays fixed. Its chain tints,
 * flags, moves and hides elements, runs two gray decal fades in their own sequences, then restores
 * the flags and elements and fades out. It is attached to the scene timeline and set as the
 * pending chain.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

import java.util.Arrays;
import java.util.stream.Stream;

public final class ColorPanel extends SkillEffect {
    public static final Color GRAY = Color.valueOf("#71797e");
    public static final Color BLUE_TINT;

    static {
        BLUE_TINT = new Color(Color.BLUE);
        BLUE_TINT.a = 0.8F;
    }

    public ColorPanel(Unit unit) {
        super(unit);
        // Flattens the two-level units array, keeps units passing isValid and calls the superclass
        // setTargets directly, since this class's override does nothing.
        super.setTargets(Arrays.stream(GameGlobals.stageHolder.units).flatMap(Stream::of).filter(ColorPanel::isValid).toArray((size) -> {
            return new Unit[size];
        }));
    }

    public static boolean isValid(Unit unit) {
        return unit != null && !unit.defeated;
    }

    /**
     * Does nothing, so the targets chosen in the constructor are kept.
     */
    @Override
    public final void setTargets(Unit[] units) {
    }

    /**
     * Returns this without changing any target.
     */
    @Override
    public final SkillEffect setTarget(Unit unit) {
        return this;
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Flags 0 and 1 are cleared and elements 14 and 16 hidden in the middle block, then set
        // back before the fade. The two decal fades follow pauses of 0.64 and 0.96 in their
        // sequences, with ranges 0.0 to 0.8125 and 0.8125 back to 0.0.
        this.pendingSequence = Chain.create().begin().then(buildMoveAction((byte)2, (short)1728, 1, 14, 0.0F, 1.0F, this.caster)).or(makeTintAction(38, BLUE_TINT)).or(makeFlagAction(2, true)).then(applyTint(4, 0, 0.0F, 1.0F, 0.05F)).then(buildPositionAction(4, 0.7F)).end().begin().or(makeFlagAction(0, false)).or(makeFlagAction(1, false)).then(applyTint(3, 0, 1.0F, 0.0F, 0.05F)).then(buildDelayAction(4, 0, -4, 1.4F)).or(makeHiddenAction(14, true)).or(makeHiddenAction(16, true)).beginSequence().pushPause(0.64F).then(buildDecalFade(16, 0.15F, 0.0F, 0.8125F, GRAY)).end().beginSequence().pushPause(0.96F).then(buildDecalFade(16, 0.5F, 0.8125F, 0.0F, GRAY)).end().end().then(applyTint(3, 0, 0.0F, 0.9375F, 0.05F)).begin().then(buildMoveAction((byte)2, (short)1694, 1, 14, 0.0F, 1.0F, this.caster)).or(makeFlagAction(0, true)).or(makeFlagAction(1, true)).then(applyTint(2, 0, 0.9375F, 0.0F, 0.05F)).then(buildRefreshAction(16, 0)).or(makeHiddenAction(14, false)).or(makeHiddenAction(16, false)).then(buildFadeAction(0.4F, 0.0F)).or(makeHiddenAction(18, false)).end();
        this.pendingSequence.attachTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
