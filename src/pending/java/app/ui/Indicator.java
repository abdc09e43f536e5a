package app.ui;

/**
 * A team's indicator on the contest screen (ContestScreen.teamIndicators, one per column): the
 * team's first unit, tinted with its actor's colour, hidden until the result phases reveal it in
 * two stages (show(true), then show(false)); animStart is when the current stage's animation began.
 * The code doesn't give this class's own behaviour (no look, no style name): a plain widget that
 * becomes visible when a stage is shown.
 */
public final class Indicator extends Widget3 {
    public final Unit unit;
    public final Color3 color;
    public long animStart;
    public boolean firstShown, secondShown;

    public Indicator(Unit unit, Color3 color) {
        this.unit = unit;
        this.color = color;
    }

    public final boolean isShown(boolean first) {
        return first ? this.firstShown : this.secondShown;
    }

    public final void show(boolean first) {
        if (first) {
            this.firstShown = true;
        } else {
            this.secondShown = true;
        }
        this.animStart = Clock.clock;
        this.setVisible(true);
    }
}
