/*
 * An Effect holding a short code and a varargs list of short values, with a fixed priority of 100.
 */
package app.ui;

public abstract class CodedEffect extends Effect {
    public final short code;
    public final short[] values;

    public CodedEffect(short _code, short... _values) {
        this.code = _code;
        this.values = _values;
    }

    @Override
    public final byte priority() {
        return 100;
    }

    public final short getFirstCode() {
        // An empty values array yields 0 instead of an index error.
        return this.values.length <= 0 ? 0 : this.values[0];
    }
}
