package app.ui;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * A filter of the advanced search picked from a long list (species, items, categories); its "not
 * set" row shows the text noneTextId.
 */
public final class ListSetting extends ChoiceSetting {
    public <T> ListSetting(String label, List<T> values, int noneTextId, Function<T, String> namer, BiConsumer<ByteBuffer, T> writer, Function<ByteBuffer, T> reader) {
        super(label, Text.get(noneTextId), values, namer, writer, reader);
    }
}
