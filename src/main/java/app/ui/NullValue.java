/*
 * Sentinel object that equals null or itself, has hash 0, is its own clone and prints as "null".
 */
package app.ui;

public final class NullValue {

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return true;
        }
        return obj == this;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public Object clone() {
        return this;
    }

    @Override
    public String toString() {
        return "null";
    }
}
