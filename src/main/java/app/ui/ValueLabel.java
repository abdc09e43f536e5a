package app.ui;

/**
 * A label whose text is the string for its id, set again on every tick and whenever a new id is
 * set.
 */
public final class ValueLabel extends ButtonWidget2 implements Tickable {
    public int value;

    public ValueLabel(int value) {
        super(0, 0);
        this.setValue(value);
    }

    @Override
    public final void onTick() {
        this.setText(Strings2.get(this.value));
    }

    public final void setValue(int value) {
        // Equal ids skip setText, so a new ValueLabel(0) keeps the superclass's initial text until
        // its first tick.
        if (value != this.value) {
            this.value = value;
            this.setText(Strings2.get(value));
        }

    }
}
