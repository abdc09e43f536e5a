package app.ui;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The object list that ArrayBag keeps its items in: public data and size, written whole by
 * ArrayBag.writeExternal. The code doesn't give this class; plainest form from ArrayBag's use.
 */
public final class Timer implements Serializable {
    static final long serialVersionUID = 1L;
    public Object[] data;
    public int size;

    public Timer(int capacity) {
        this.data = new Object[capacity];
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Timer)) {
            return false;
        }
        Timer other = (Timer) obj;
        return size == other.size && Arrays.equals(Arrays.copyOf(data, size), Arrays.copyOf(other.data, other.size));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(Arrays.copyOf(data, size));
    }
}
