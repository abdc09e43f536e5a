/*
 * Button whose text is the string looked up by its integer value; setValue and setTextId refresh
 * the text only when the value changes, while each tick refreshes it every time.
 */
package app.ui;

public final class Button2 extends Button implements Tickable {
    public int value;

    public Button2(final int n) {
        super();
        this.setValue(n);
    }

    @Override
    public final void onTick() {
        this.setText(Strings2.getString(this.value));
    }

    /** MainWindow's name for setValue: the value is the text's id. */
    public final void setTextId(final int value) {
        this.setValue(value);
    }

    public final void setValue(final int value) {
        if (value != this.value) {
            this.value = value;
            this.setText(Strings2.getString(this.value));
        }
    }
}
