package app.ui;

/**
 * The slide effect ItemAction plays for an item's stat change (ItemNotifier: the stage delta and the stat).
 * The code doesn't give this class's own animation (missing art): it plays nothing; the change lands on the
 * target and its stage board at once, as ItemAction's other branch does after its pause, and the effect is finished.
 */
public final class SlideEffectBuilder extends SkillEffect {
    public final BattleScreen2 screen;

    public SlideEffectBuilder(BattleScreen2 screen, Unit caster) {
        super(caster);
        this.screen = screen;
    }

    @Override
    public SkillEffect withTargetInfo(final byte delta, final Cell2 stat) {
        if (this.target != null && stat != null) {
            this.target.applyStatChange(delta, stat);
            this.screen.cardButtonOf(this.target).refreshBoard();
        }
        this.finished = true;
        return this;
    }
}
