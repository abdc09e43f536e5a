package app.ui;

import java.nio.ByteBuffer;

/**
 * An on/off filter of the advanced search; when checked it is written as one byte (1), which the
 * reading side skips or takes as a flag mask.
 */
public class ToggleSetting extends KeyBinding {
    public final Checkbox checkbox = new Checkbox();

    public ToggleSetting(String label) {
        super(label);
    }

    @Override
    public Widget3 control() {
        return this.checkbox;
    }

    @Override
    public boolean isSet() {
        return this.checkbox.isChecked();
    }

    @Override
    public void write(ByteBuffer buffer) {
        buffer.put((byte) 1);
    }

    @Override
    public void read(ByteBuffer buffer) {
        buffer.get();
        this.checkbox.setChecked(true);
    }

    @Override
    public void reset() {
        this.checkbox.setChecked(false);
    }
}
