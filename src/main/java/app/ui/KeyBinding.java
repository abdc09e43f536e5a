package app.ui;

import java.nio.ByteBuffer;

/**
 * One filter of the advanced market search. AdvancedSearchDialog registers each under the code
 * that also heads its bytes in a saved search, lays out their rows and writes the filters that
 * are set; PacketCodecs reads the same bytes back into search commands.
 */
public abstract class KeyBinding {
    public final TextLabel label;
    /** The row shown for the filter: its label, then its control. */
    public ActionButton row;

    public KeyBinding(String label) {
        this.label = new TextLabel(label);
        this.label.setStyleName("label");
    }

    /** The control that sets the filter's value. */
    public abstract Widget3 control();

    /** The filter's row in the search panel, built on first use. */
    public final Widget3 key() {
        if (this.row == null) {
            Widget3 control = control();
            this.row = new ActionButton();
            this.row.addChild(this.label);
            this.row.addChild(control);
            this.row.setHorizontalGroup(this.row.createSequentialGroup(this.label, control));
            this.row.setVerticalGroup(this.row.createParallelGroup(this.label, control));
        }
        return this.row;
    }

    /** Whether the player chose a value, so the filter takes part in the search. */
    public abstract boolean isSet();

    /** False when the value set cannot be written; a search holding such a filter is not saved. */
    public boolean canSerialize() {
        return true;
    }

    /** Writes the value (without the code, which the dialog writes first). */
    public abstract void write(ByteBuffer buffer);

    /** Takes the value back from a saved search. */
    public abstract void read(ByteBuffer buffer);

    /** Back to "not set". */
    public abstract void reset();
}
