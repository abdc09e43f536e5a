/*
 * Holds either a string table read from a buffer or a map of named numbers and lists. The buffer
 * constructor reads a count, then that many absolute offsets, then each NUL-terminated string at
 * those offsets.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class DataNode {

    public String[] strings = new String[0];

    public DataNode() {}

    /**
     * The same node as a tag of named values (BattleState.toTag and its tag constructor): ints,
     * longs and lists of tags (DataArray) by name. A missing byte reads 0, a missing int or long
     * the default, a missing list null.
     */
    public final HashMap<String, Object> values = new HashMap<>();

    public final int getByte(String key) {
        Object value = values.get(key);
        // The value is narrowed to a byte, so a stored 200 reads back as -56.
        return value == null ? 0 : (byte) ((Number) value).intValue();
    }

    public final int getInt(int defaultValue, String key) {
        Object value = values.get(key);
        return value == null ? defaultValue : ((Number) value).intValue();
    }

    public final long getLong(long defaultValue, String key) {
        Object value = values.get(key);
        return value == null ? defaultValue : ((Number) value).longValue();
    }

    @SuppressWarnings("unchecked")
    public final <T> T getArray(String key) {
        // The cast is unchecked, so a value of the wrong type fails only where the caller assigns
        // the result.
        return (T) values.get(key);
    }

    public final void put(int value, String key) {
        values.put(key, value);
    }

    public final void put(long value, String key) {
        values.put(key, value);
    }

    /**
     * An Object such as a String is stored as it is, and getInt or getLong on that key would then
     * throw ClassCastException.
     */
    public final void put(Object value, String key) {
        values.put(key, value);
    }

    public DataNode(ByteBuffer buffer) {
        int i;
        int strCount = buffer.getInt();
        int[] indices = new int[strCount];
        strings = new String[strCount];

        for (i = 0; i < strCount; i++) {
            indices[i] = buffer.getInt();
        }

        for (i = 0; i < strCount; i++) {
            // Offset 0 marks an absent string and yields an empty one. Other offsets move the
            // buffer, which ends just past the last string read.
            if (indices[i] != 0) {

                StringBuilder string = new StringBuilder();
                buffer.position(indices[i]);

                char c;
                while ((c = ((char) buffer.get())) != '\0') {
                    string.append(c);
                }

                this.strings[i] = string.toString().trim();
            } else this.strings[i] = "";
        }
    }
}
