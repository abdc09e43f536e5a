package app.ui;

import java.io.Serializable;

/**
 * The code doesn't give this class: ArrayBag's item list (ArrayBag calls it Timer, a name that
 * SeedPlantDialog's short list holds), a growable object array compared by its elements.
 */
public final class ObjectArrayList implements Serializable {
    static final long serialVersionUID = 1L;
    public Object[] data;
    public int size;

    public ObjectArrayList(int capacity) {
        this.data = new Object[capacity];
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ObjectArrayList)) return false;
        ObjectArrayList other = (ObjectArrayList) obj;
        if (other.size != size) return false;
        for (int i = 0; i < size; i++) {
            if (!java.util.Objects.equals(data[i], other.data[i])) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        for (int i = 0; i < size; i++) hash = 31 * hash + java.util.Objects.hashCode(data[i]);
        return hash;
    }
}
