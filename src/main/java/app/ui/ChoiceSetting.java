package app.ui;

import java.nio.ByteBuffer;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * A filter of the advanced search picked from a list. The first row means "not set"; the others
 * hold the values, shown through the namer. With plain option texts the chosen index goes out as
 * one byte.
 */
public class ChoiceSetting extends KeyBinding {
    public final ComboBox2 combo;
    public final RowList rows = new RowList();
    public final BiConsumer<ByteBuffer, Object> writer;
    public final Function<ByteBuffer, Object> reader;

    public ChoiceSetting(String label, String[] options) {
        this(label, indexes(options.length), index -> options[index], (buffer, index) -> buffer.put(index.byteValue()), buffer -> (int) buffer.get());
    }

    public <T> ChoiceSetting(String label, T[] values, Function<T, String> namer, BiConsumer<ByteBuffer, T> writer, Function<ByteBuffer, T> reader) {
        this(label, " -- ", java.util.Arrays.asList(values), namer, writer, reader);
    }

    @SuppressWarnings("unchecked")
    public <T> ChoiceSetting(String label, String noneText, Iterable<T> values, Function<T, String> namer, BiConsumer<ByteBuffer, T> writer, Function<ByteBuffer, T> reader) {
        super(label);
        this.rows.items.add(new NamedValue(null, noneText));
        for (T value : values) {
            this.rows.items.add(new NamedValue(value, namer.apply(value)));
        }
        this.combo = new ComboBox2(this.rows);
        this.combo.setSelectedIndex(0);
        this.writer = (buffer, value) -> writer.accept(buffer, (T) value);
        this.reader = reader::apply;
    }

    public static Integer[] indexes(int count) {
        Integer[] indexes = new Integer[count];
        for (int i = 0; i < count; i++) {
            indexes[i] = i;
        }
        return indexes;
    }

    /** The chosen value, or null while the filter is not set. */
    public final Object getValue() {
        int selected = this.combo.list.selectedIndex;
        return selected > 0 ? ((NamedValue) this.rows.items.get(selected)).value : null;
    }

    @Override
    public Widget3 control() {
        return this.combo;
    }

    @Override
    public boolean isSet() {
        return this.combo.list.selectedIndex > 0;
    }

    @Override
    public void write(ByteBuffer buffer) {
        this.writer.accept(buffer, getValue());
    }

    /** Selects the row of the value read; a value not in the list leaves the filter unset. */
    @Override
    public void read(ByteBuffer buffer) {
        Object value = this.reader.apply(buffer);
        for (int i = 1; i < this.rows.items.size(); i++) {
            if (java.util.Objects.equals(((NamedValue) this.rows.items.get(i)).value, value)) {
                this.combo.setSelectedIndex(i);
                return;
            }
        }
        this.combo.setSelectedIndex(0);
    }

    @Override
    public void reset() {
        this.combo.setSelectedIndex(0);
    }
}
