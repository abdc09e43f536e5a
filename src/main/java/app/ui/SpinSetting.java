package app.ui;

import java.nio.ByteBuffer;
import java.util.function.ObjIntConsumer;
import java.util.function.ToIntFunction;

/**
 * A number filter of the advanced search, set when it differs from its default. The value goes
 * out as an int unless finish() (one byte, for levels and small counts) or finishRange() (a
 * short, for the stat ranges) narrows it, or the dialog puts its own writer and reader.
 */
public final class SpinSetting extends KeyBinding {
    public final Spinner spinner;
    public final ValueAdjuster2 spinBox;
    public final int defaultValue;
    public ObjIntConsumer<ByteBuffer> writer = ByteBuffer::putInt;
    public ToIntFunction<ByteBuffer> reader = ByteBuffer::getInt;

    public SpinSetting(int min, int max, String label, int defaultValue) {
        super(label);
        this.defaultValue = defaultValue;
        this.spinner = new Spinner(min, max, defaultValue);
        this.spinBox = new ValueAdjuster2(this.spinner);
    }

    /** The value travels as one byte. */
    public final void finish() {
        this.writer = (buffer, value) -> buffer.put((byte) value);
        this.reader = ByteBuffer::get;
    }

    /** The value travels as a short. */
    public final void finishRange() {
        this.writer = (buffer, value) -> buffer.putShort((short) value);
        this.reader = ByteBuffer::getShort;
    }

    public final int getValue() {
        return this.spinner.value;
    }

    @Override
    public Widget3 control() {
        return this.spinBox;
    }

    @Override
    public boolean isSet() {
        return this.spinner.value != this.defaultValue;
    }

    @Override
    public void write(ByteBuffer buffer) {
        this.writer.accept(buffer, this.spinner.value);
    }

    @Override
    public void read(ByteBuffer buffer) {
        this.spinBox.setValue(this.reader.applyAsInt(buffer));
    }

    @Override
    public void reset() {
        this.spinBox.setValue(this.defaultValue);
    }
}
