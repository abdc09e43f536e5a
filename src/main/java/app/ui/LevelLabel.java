/*
 * Label that shows a level's text from Strings2. setLevel redraws only when the value changes, so
 * constructing with level 0 leaves the label text unset.
 */
package app.ui;

public final class LevelLabel extends TickedLabel implements Tickable {

    public int level;

    public LevelLabel(PanelGroup pCache, int level) {
        super(pCache);
        this.setLevel(level);
    }

    @Override
    public final void onTick() {
        String level = Strings2.text(this.level);
        this.label.setText(level);
    }

    public final void setLevel(int level) {
        if (level != this.level) {
            this.level = level;
            this.onTick();
        }
    }

}
