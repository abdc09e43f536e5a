/*
 * Holds an ObjectArrayList and serializes it through Externalizable. Equality and hash code defer
 * to the list, and toString prints the elements from last to first inside braces. writeExternal
 * and readExternal must agree on one layout: a leading zero byte followed by the list object.
 */
package app.ui;

import java.io.Externalizable;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class ArrayBag implements Externalizable {

    static final long serialVersionUID = 1L;
    public ObjectArrayList items = new ObjectArrayList(10);

    public ArrayBag() {
        this(0);
    }

    public ArrayBag(int capacity) {
    }

    /**
     * Only another ArrayBag can match, and only when the two lists are equal; null or any other
     * class gives false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else {
            Class classObject = obj.getClass();
            if (ArrayBag.class == classObject) {
                ArrayBag rv = (ArrayBag) obj;
                ObjectArrayList thisItems = this.items;
                ObjectArrayList thatItems = rv.items;
                return thisItems.equals(thatItems);
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        return items.hashCode();
    }

    /**
     * Walks from the last index down to 1, putting ", " after each element, then adds element 0
     * with no separator. For items a, b, c the result is "{c, b, a}"; an empty bag gives "{}".
     */
    @Override
    public final String toString() {
        StringBuilder buf = new StringBuilder("{");
        int start = this.items.size - 1;

        while (true) {
            if (start > 0) {
                Object[] array = this.items.data;
                if (start >= this.items.size) {
                    throw new ArrayIndexOutOfBoundsException(start);
                }

                buf.append(array[start]);
                buf.append(", ");
                --start;
                continue;
            }

            if (this.items.size > 0) {
                Object[] data = this.items.data;
                if (0 >= this.items.size) {
                    throw new ArrayIndexOutOfBoundsException(0);
                }

                buf.append(data[0]);
            }

            buf.append("}");
            return buf.toString();
        }
    }

    public final void writeExternal(ObjectOutput out) {
        try {
            // readExternal reads this leading byte back and discards it, so both sides have to
            // keep it for the list to be read from the right place.
            out.writeByte(0);
            out.writeObject(this.items);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void readExternal(ObjectInput in) {
        try {
            in.readByte();
            // Replaces the list made by the field initializer with the deserialized one.
            this.items = (ObjectArrayList) in.readObject();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws the given throwable unchecked: T is inferred as RuntimeException at the call site, so
     * checked stream and class errors pass through without a throws clause. The return type lets
     * callers write throw rethrow(...), which the compiler treats as ending the path.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
