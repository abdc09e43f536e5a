package app.ui;

/**
 * The collator base CollationTable extends: a copy is a shallow clone, and two collators can be equal
 * only when they are of one class. The code doesn't give the class: plainest form from that caller.
 */
public abstract class CollatorBase implements Cloneable {
    public Object baseClone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj != null && getClass() == obj.getClass());
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
