package app.ui;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class ChoiceField implements TitledDisplayable {

    public ChoiceField(String title, Object[] choices, Function labeler, BiConsumer write, Function valueGetter) {
        NamedValue[] values = Arrays.stream(choices)
                .map(value -> new NamedValue(value, (String) labeler.apply(value)))
                .toArray(NamedValue[]::new);
        RowList rows = new RowList(values);

        this.getter = valueGetter;
        this.setter = write;
        // Placeholder entry for "no selection" at the last index
        rows.add(new NamedValue(null, "--"));
        this.selector = new ComboBox2(rows);
        this.selector.setSelectedIndex(this.selector.list.model.size() - 1);
        this.title = TitledDisplayable.createTitle(title);
    }

    public ChoiceField(String title, Object... choices) {
        this(title, choices, (choice) -> {
            return choice.toString();
        }, (BiConsumer<ByteBuffer, Object>) (writeBuffer, value) -> {
            // The choice is written as its position, cast to a byte. A value that is not among the
            // choices writes -1.
            writeBuffer.put((byte) Arrays.asList(choices).indexOf(value));
        }, (Function<ByteBuffer, Object>) (readBuffer) -> {
            // The byte read back indexes the array directly; a negative value reads as null, and
            // one past the end throws.
            final byte index = readBuffer.get();
            return index < 0 ? null : choices[index];
        });
    }

    public final BiConsumer setter;
    public final Function getter;

    public final TextLabel title;

    @Override
    public final Widget3[] getSegments() {
        return new Widget3[]{this.title, this.selector};
    }

    public final ComboBox2 selector;

    @Override
    public final void reset() {
        this.selector.setSelectedIndex(this.selector.list.model.size() - 1);
    }

    @Override
    public final void readFrom(ByteBuffer buffer) {
        // This passes the buffer and the selected value to the setter. When the placeholder is
        // selected, the value passed is null.
        this.setter.accept(buffer, ((NamedValue) this.selector.getSelectedItem()).value);
    }

    @Override
    public final void writeTo(ByteBuffer buffer) {
        // A null value from the getter selects the placeholder. A value that is not in the list
        // leaves the selection unchanged.
        final Object value = this.getter.apply(buffer);

        for (int i = 0; i < this.selector.list.model.size(); i++) {
            if (Objects.equals(value, ((NamedValue) this.selector.list.model.elementAt(i)).value)) {
                this.selector.setSelectedIndex(i);
                break;
            }
        }
    }

    @Override
    public final boolean hasData() {
        // The placeholder row would make this true even when there are no choices, assuming count
        // includes every added row.
        return this.selector.list.itemCount > 0;
    }
}
