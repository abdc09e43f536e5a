package app.ui;

/**
 * The battle HUD's bars (CardWidget's HP bar, BaseStage's XP bar): the code doesn't give the class,
 * only its callers. It is MonsterFrame's bar (ProgressMeter) with a value out of a maximum: the
 * bar is filled displayValue/max and a label, when one is given, reads "displayValue/max". After
 * BaseStage.setItem with animate, displayValue steps one unit a frame toward value. An XP bar is
 * given its fill share directly (setValue).
 */
public final class ProgressBar extends ProgressMeter {
    public final TextLabel label;
    public int value;
    public int max;
    public int displayValue;
    public boolean animating;
    /** TimedAction clears it before pointing the bar at a new value; nothing sets it, the bar always steps. */
    public boolean instant;
    /** The XP share last given; BaseStage sets both before setValue. */
    public float displayed;
    public float shown;

    public ProgressBar(int value, int max, TextLabel label) {
        super(null);
        this.value = value;
        this.max = max;
        this.displayValue = value;
        this.label = label;
        refresh();
    }

    /** An XP bar of a HUD slot (StatusPanel), empty until setValue. */
    public ProgressBar(Widget3 slot) {
        super(slot);
        this.label = null;
        this.max = 1;
    }

    /** Shows displayValue out of max. */
    public void refresh() {
        setProgress(this.max > 0 ? (float) this.displayValue / this.max : 0f);
        if (this.label != null) {
            this.label.setText2(this.displayValue + "/" + this.max);
        }
    }

    /** Lays the bar out at its size before the HUD places it (BattleEnemyPanel). */
    public void reset() {
        validate();
    }

    @Override
    public void onUpdate(Event root) {
        super.onUpdate(root);
        this.animating = this.displayValue != this.value;
        if (this.animating) {
            this.displayValue += this.displayValue < this.value ? 1 : -1;
            refresh();
        }
    }
}
